/*
 * Screen saver row with a name, module name and auth level.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBScreenSaversModel {
    public int id;
    public String name;
    public String moduleName;
    public int authLevel;
}

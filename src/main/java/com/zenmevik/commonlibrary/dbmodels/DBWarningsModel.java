/*
 * Warning row with status, notes, an int icon, a name and the shared display ints.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBWarningsModel {
    public int id;
    public int status;
    public String notes;
    public int icon;
    public String name;
    public int langId;
    public int viewOrder;
    public int visibility;
    public int authLevel;
}

/*
 * Scenario row with a name plus the language, order, visibility, icon and auth level ints.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBScenariosModel {
    public int id;
    public String name;
    public int propertyType;
    public int langId;
    public int viewOrder;
    public int visibility;
    public int iconResourcesId;
    public int authLevel;
}

/*
 * Menu function row carrying a menuId, with type, name, visibility, language and icon fields.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBMenuFunctionsModel {
    public int id;
    public int menuId;
    public int type;
    public String functionName;
    public int visibility;
    public int langId;
    public int iconResourcesId;
}

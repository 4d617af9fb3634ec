/*
 * Menu row with a parentId, params string, icon, order, position, visibility and auth level.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBMenuModel {
    public int id;
    public String menuName;
    public String params;
    public int parentId;
    public int langId;
    public int iconResourcesId;
    public int viewOrder;
    public int position;
    public int visibility;
    public int authLevel;
}

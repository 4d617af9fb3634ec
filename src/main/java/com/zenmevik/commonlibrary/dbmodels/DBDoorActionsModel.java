/*
 * Door action row; its key field is the capitalized Id, unlike the lowercase id in most sibling
 * rows.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBDoorActionsModel {
    public int Id;
    public String name;
    public int langId;
    public int type;
    public int functionType;
    public int parentId;
    public int viewOrder;
}

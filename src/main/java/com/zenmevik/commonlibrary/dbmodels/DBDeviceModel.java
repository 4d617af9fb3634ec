/*
 * Device row as public mutable fields; with no constructor, a new instance has every int at 0 and
 * name null until filled in.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBDeviceModel {
    public int id;
    public int locationId;
    public String name;
    public int isLogic;
    public int objectType;
    public int langId;
    public int viewOrder;
    public int authLevel;
    public int deviceType;
    public int parentId;
    public int propertyType;
    public int iconResourcesId;
    public int secondType;
    public int visibility;
}

/*
 * Location row with a parentId, viewOrder and authLevel as ints; unset ints default to 0.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBLocationsModel {
    public int id;
    public String name;
    public int langId;
    public int viewOrder;
    public int propertyType;
    public int iconResourcesId;
    public int parentId;
    public int authLevel;
}

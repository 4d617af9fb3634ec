/*
 * Timer row; startDate and stopDate are strings, and the icon field is the capitalized
 * IconResourcesId.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBTimerModel {
    public int id;
    public String name;
    public String startDate;
    public String stopDate;
    public int active;
    public int langId;
    public int viewOrder;
    public int propertyType;
    public int IconResourcesId;
    public int visibility;
    public int authLevel;
}

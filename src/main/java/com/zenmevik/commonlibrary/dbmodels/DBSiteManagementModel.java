/*
 * Site management row with the same fields, in the same order, as DBServicesModel, but a separate
 * type, so one cannot be assigned to the other.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBSiteManagementModel {
    public int id;
    public String name;
    public int serviceCode;
    public String localAddress;
    public String remoteAddress;
    public String extraField;
    public int type;

    public int iconResourcesId;
    public int langId;
    public int viewOrder;
    public int visibility;
    public int authLevel;
}

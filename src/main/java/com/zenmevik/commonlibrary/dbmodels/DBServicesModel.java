/*
 * Service row with a serviceCode, local and remote addresses, an extra field and type, and the
 * shared display ints.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBServicesModel {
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

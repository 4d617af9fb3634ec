/*
 * Camera row keeping both an ip and an externalIp string, plus order, icon, visibility and auth
 * ints.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBResourcesCameraModel {
    public int id;
    public String name;
    public String ip;
    public String externalIp;
    public int langId;
    public int viewOrder;
    public int iconResourcesId;
    public int visibility;
    public int authLevel;
}

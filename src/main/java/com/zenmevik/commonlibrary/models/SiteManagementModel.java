package com.zenmevik.commonlibrary.models;

/**
 * Site entry with remote and local IP strings, a service code and display fields.
 */
public class SiteManagementModel {
    public int id;
    public String name;
    public int langId;
    public String remoteIP;
    public String localIP;
    public int icon;
    public int viewOrder;
    public int serviceCode;
    public int visibility;
}

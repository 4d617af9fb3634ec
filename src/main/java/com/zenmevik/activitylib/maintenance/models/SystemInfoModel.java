/*
 * Plain holder of a device's type, touch panel IC, network settings, MAC and firmware details.
 */
package com.zenmevik.activitylib.maintenance.models;

public class SystemInfoModel {
    public String deviceType;
    public String touchPanelICType;
    public String localIP;
    public String localNetMask;
    public String localDNS;
    public String MAC;
    public String gateway;
    public String firmwareDate;
    public String firmwareVersion;
}

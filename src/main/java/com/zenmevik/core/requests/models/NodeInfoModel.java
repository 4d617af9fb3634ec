/*
 * Describes a network node: addresses, versions, device and OS types, uptime and identifiers.
 * overwrite merges another instance into this one, so a stored description can be refreshed from a
 * newer report while keeping any value the report left blank.
 */
package com.zenmevik.core.requests.models;

public class NodeInfoModel {
    public String projectID;
    public String mac;
    public String localIP;
    public String remoteIP;
    public String localNetMask;
    public String gateway;
    public String localDNS;
    public String buildDate;
    public String dhcpState;
    public String dbVersion;
    public String appVersion;
    public String deviceType;
    public String operatingSystem;
    public String operatingSystemVersion;
    public String nodeType;
    public String screenType;
    public long upTime;
    public String mail;
    public String udid;

    public String startDate;

    public String timeResURL;

    public String ioServiceVersion;

    public String touchPanelICType;

    public String firmwareVersion;

    public String firmwareDate;

    public String notificationToken;

    /**
     * Copies mac, localIP, remoteIP, localNetMask, gateway, localDNS, buildDate, startDate,
     * dhcpState, dbVersion, appVersion, operatingSystem, operatingSystemVersion, nodeType,
     * screenType and mail only when the incoming value is non-null and non-empty. projectID,
     * deviceType, udid, timeResURL, ioServiceVersion, touchPanelICType, firmwareVersion,
     * firmwareDate and notificationToken are never changed here. A null argument changes nothing.
     */
    public void overwrite(NodeInfoModel nim)
    {
        if(nim==null)
            return;

        if(nim.mac!=null&&!nim.mac.isEmpty())
            mac =nim.mac;

        if(nim.localIP !=null&&!nim.localIP.isEmpty())
            localIP =nim.localIP;

        if(nim.remoteIP!=null&&!nim.remoteIP.isEmpty())
            remoteIP =nim.remoteIP;

        if(nim.localNetMask!=null&&!nim.localNetMask.isEmpty())
            localNetMask =nim.localNetMask;

        if(nim.gateway !=null&&!nim.gateway.isEmpty())
            gateway =nim.gateway;

        if(nim.localDNS !=null&&!nim.localDNS.isEmpty())
            localDNS =nim.localDNS;

        if(nim.buildDate!=null&&!nim.buildDate.isEmpty())
            buildDate =nim.buildDate;

        if(nim.startDate!=null&&!nim.startDate.isEmpty())
            startDate =nim.startDate;

        if(nim.dhcpState !=null&&!nim.dhcpState.isEmpty())
            dhcpState =nim.dhcpState;

        if(nim.dbVersion !=null&&!nim.dbVersion.isEmpty())
            dbVersion =nim.dbVersion;

        if(nim.appVersion !=null&&!nim.appVersion.isEmpty())
            appVersion =nim.appVersion;

        if(nim.operatingSystem!=null&&!nim.operatingSystem.isEmpty())
            operatingSystem =nim.operatingSystem;

        if(nim.operatingSystemVersion !=null&&!nim.operatingSystemVersion.isEmpty())
            operatingSystemVersion =nim.operatingSystemVersion;

        if(nim.nodeType !=null&&!nim.nodeType.isEmpty())
            nodeType =nim.nodeType;

        if(nim.screenType !=null&&!nim.screenType.isEmpty())
            screenType =nim.screenType;

        // upTime is a primitive with no empty state, so it is always copied: if this holds 5000
        // and nim holds 0, the result is 0.
        upTime=nim.upTime;

        if(nim.mail!=null&&!nim.mail.isEmpty())
            mail=nim.mail;

    }
}

/*
 * Per-client record combining node info, device counts by kind, connection times, request rate,
 * last IP and contact details. On a fresh instance, clientInfo and deviceCountsMeta hold empty
 * objects rather than null, so callers can fill their fields at once.
 */
package com.zenmevik.core.requests.models;

import java.util.Date;

public class ClientDescription {

    public static class DeviceMeta
    {
        public int lightCount;
        public int curtainCount;
        public int blindCount;
        public int airConditionCount;
        public int eioCount;
        public int alarmCount;

    }
    public NodeInfoModel clientInfo=new NodeInfoModel();

    public int totalDeviceCount;

    public Date connectionStartTime;
    public Date lastActiveConnectionTime;

    public int numberOfRequestPerHour;

    public String lastIP;

    public String clientPhoneNumber;
    public String clientMail;

    /**
     * Transient, so serialization leaves this running count out of the output.
     */
    public transient int totalRequestCount=0;

    public DeviceMeta deviceCountsMeta=new DeviceMeta();
}

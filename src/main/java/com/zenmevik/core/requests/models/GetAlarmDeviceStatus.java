/*
 * Alarm device status: id, active and enabled flags, read value and its status.
 */
package com.zenmevik.core.requests.models;

public class GetAlarmDeviceStatus {
    public int id;

    public boolean isActive;

    public boolean isEnable;

    public String readValue;

    public String readValueStatus;
}

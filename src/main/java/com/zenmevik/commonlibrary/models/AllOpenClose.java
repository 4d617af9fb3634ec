/*
 * Action record that pairs a device with a location, an action type and a value to set.
 */
package com.zenmevik.commonlibrary.models;

public class AllOpenClose extends BaseModel {
    public int id;
    public int objectType;
    public int locationId;
    public String setValue;
    public int deviceActionType;
    public DeviceModel device;
}

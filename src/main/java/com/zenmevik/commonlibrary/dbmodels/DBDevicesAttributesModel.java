/*
 * One key/value attribute of a device; isAddress is an int flag, not a boolean.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBDevicesAttributesModel {
    public int deviceId;
    public String key;
    public String value;
    public int isAddress;
}

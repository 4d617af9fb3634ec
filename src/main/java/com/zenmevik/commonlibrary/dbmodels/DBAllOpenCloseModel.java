/*
 * Row linking a device and a location to a value to set and an action type.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBAllOpenCloseModel {
    public int id;
    public int deviceId;
    public String setValue;
    public int locationId;
    public int deviceActionType;
    public int objectType;
}

/*
 * Scenario step row: active flag, parent id, daysRun and actionTime as strings, and the device
 * action and value to apply.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBScenarioDevicesModel {
    public int id;
    public int active;
    public int parentId;
    public String daysRun;
    public String actionTime;
    public int deviceId;
    public int deviceActionType;
    public String deviceSetValue;
    public int type;
}

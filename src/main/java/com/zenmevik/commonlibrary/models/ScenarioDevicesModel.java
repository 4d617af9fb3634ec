package com.zenmevik.commonlibrary.models;

import java.io.Serializable;

/**
 * Serializable device step used by scenarios and timers. It holds the target device, action type
 * and value, an active flag, and the run days and action time as strings.
 */
public class ScenarioDevicesModel implements Serializable {
    public int id;
    public int parentId;
    public int active;
    public int deviceId;
    public int deviceActionType;
    public String deviceSetValue;
    public String daysToRun;
    public String actionTime;
}

/*
 * Holds three distinct string keys, one each for a main, a child and a sensor device id.
 */
package com.zenmevik.commonlibrary.consts;

public class AlarmNotificationConst {
    public static final String MAIN_DEVICE_ID = "AlarmDeviceId";
    public static final String CHILD_DEVICE_ID = "AlarmChildDeviceId";
    public static final String SENSOR_DEVICE_ID = "SensorDeviceId";
}

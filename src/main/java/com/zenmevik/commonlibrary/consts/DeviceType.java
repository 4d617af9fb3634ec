/*
 * Numbers device kinds as ints, with the regular kinds running contiguously from 1 to 14.
 */
package com.zenmevik.commonlibrary.consts;

public class DeviceType {
    public static final int DEVICE_TYPE_KNX = 1;
    public static final int DEVICE_TYPE_INPUT_AND_OUTPUT = 2;
    public static final int DEVICE_TYPE_DOOR_BELL = 3;
    public static final int DEVICE_TYPE_EMAIL = 4;
    public static final int DEVICE_TYPE_URL = 5;
    public static final int DEVICE_TYPE_SMS = 6;
    public static final int DEVICE_TYPE_ALARM_MODULE = 7;
    public static final int DEVICE_TYPE_WARNING_MODULE = 8;
    public static final int DEVICE_TYPE_DOOR_MODULE = 9;
    public static final int DEVICE_TYPE_EIO = 10;
    public static final int DEVICE_TYPE_SENSOR_TEMPERATURE = 11;
    public static final int DEVICE_TYPE_SENSOR_LIGHT = 12;
    public static final int DEVICE_TYPE_SENSOR_PROXIMITY = 13;
    public static final int DEVICE_TYPE_VIRTUAL_ALARM = 14;

    /**
     * Sits at 100, well outside 1 to 14, so a range check over the known kinds never matches it,
     * and a new kind can take 15 without colliding.
     */
    public static final int DEVICE_TYPE_UNDEFINED = 100;
}

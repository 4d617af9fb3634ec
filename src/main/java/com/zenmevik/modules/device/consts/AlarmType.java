/*
 * Integer codes that tell external alarms apart from virtual alarms.
 */
package com.zenmevik.modules.device.consts;

public class AlarmType {
    public static final int EXTERNAL_ALARM = 1;
    public static final int VIRTUAL_ALARM = 2;
}

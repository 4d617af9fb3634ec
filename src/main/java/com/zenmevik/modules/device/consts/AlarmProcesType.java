/*
 * Integer codes for the two alarm operations: activating and deactivating an alarm.
 */
package com.zenmevik.modules.device.consts;

public class AlarmProcesType {
    public static final int ACTIVATE_ALARM = 1;
    public static final int DEACTIVATE_ALARM = 2;
}

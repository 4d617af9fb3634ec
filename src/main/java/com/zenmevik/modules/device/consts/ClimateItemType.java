/*
 * Integer codes 1 to 16 for the items of a climate control: the actual and set-point temperatures,
 * heating/cooling switch-over, set-point shifting up or down, on and off, four fan speeds, and the
 * heating, cooling, fan, dry and general modes.
 */
package com.zenmevik.modules.device.consts;

public class ClimateItemType {
    public static final int ACTUAL_TEMPERATURE = 1;
    public static final int HEATING_COOLING_SWITCH_OVER = 2;
    public static final int SET_POINT_TEMPERATURE = 3;
    public static final int PRESETTING_SET_POINT_SHIFTING_UP = 4;
    public static final int PRESETTING_SET_POINT_SHIFTING_DOWN = 5;
    public static final int CLIMATE_ON = 6;
    public static final int CLIMATE_OFF = 7;
    public static final int FAN_AUTO = 8;
    public static final int FAN_LOW = 9;
    public static final int FAN_MIDDLE = 10;
    public static final int FAN_HIGH = 11;
    public static final int MOD_HEATING = 12;
    public static final int MOD_COOLING = 13;
    public static final int MOD_FAN = 14;
    public static final int MOD_DRY = 15;
    public static final int MOD_CLIMATE_GENERAL = 16;

}

/*
 * Property subtype codes for each device kind, plus AC function codes, special functions,
 * scenarios and alarm codes. Small numbers repeat across kinds, so a code only has meaning next to
 * the device kind it belongs to.
 */
package com.zenmevik.core.consts;

public class DevicePropertyTypes {
    /**
     * Light subtypes run from 1 to 4. The same numbers recur for the general, ring and thermostat
     * devices below.
     */
    public static final int NORMAL_LIGHT = 1;
    public static final int DIMM_LIGHT = 2;
    public static final int ACTION_LIGHT = 3;
    public static final int STATUS_LIGHT = 4;
    /**
     * NORMAL_GENERAL equals NORMAL_LIGHT at 1. The two cannot both be case labels in one Java
     * switch, because it rejects duplicate constants.
     */
    public static final int NORMAL_GENERAL = 1;
    public static final int ACTION_GENERAL = 2;
    public static final int STATUS_GENERAL = 3;
    public static final int ACTION_URL_GENERAL = 4;
    /**
     * Blind codes run from 3 to 7 and curtain codes from 5 to 9. So 5 is both ONE_BIT_BLIND and
     * NORMAL_CURTAIN, and 7 is both COMPACT_BLIND and ONE_BIT_CURTAIN.
     */
    public static final int NORMAL_BLIND = 3;
    public static final int MOTORIZED_BLIND = 4;
    public static final int ONE_BIT_BLIND = 5;
    public static final int ONE_BYTE_BLIND = 6;
    public static final int COMPACT_BLIND = 7;
    public static final int NORMAL_CURTAIN = 5;
    public static final int MOTORIZED_CURTAIN = 6;
    public static final int ONE_BIT_CURTAIN = 7;
    public static final int ONE_BYTE_CURTAIN = 8;
    public static final int COMPACT_CURTAIN = 9;
    /**
     * These are listed out of numeric order: RESOURCE_RING is 2 and NORMAL_RING is 1.
     */
    public static final int RESOURCE_RING = 2;
    public static final int NORMAL_RING = 1;
    /**
     * These general types sit at 60001 and 60002, well away from ACTION_URL_GENERAL at 4, so they
     * do not collide with the small subtype codes.
     */
    public static final int GENERAL_PROP_TYPE_URL = 60001;
    public static final int GENERAL_PROP_TYPE_HEAT = 60002;
    /**
     * Thermostat controller codes reuse 1 and 2.
     */
    public static final int THERMOSTAT_2_POINT_CONTROLLER = 1;
    public static final int THERMOSTAT_PI_CONTROLLER = 2;

    /**
     * AC groups use a round base, and their functions count up from base plus 1. Fan speeds 1001
     * to 1010 sit under group 1000, and power on and off are 2001 and 2002 under group 2000.
     */
    public static final int AC_GROUP_CUSTOM_BUTTONS = 1000;
    public static final int AC_FUNCTION_FAN_SPEED_AUTO = 1001;
    public static final int AC_FUNCTION_FAN_SPEED_LOW = 1002;
    public static final int AC_FUNCTION_FAN_SPEED_MIDDLE = 1003;
    public static final int AC_FUNCTION_FAN_SPEED_HIGH_1 = 1004;
    public static final int AC_FUNCTION_FAN_SPEED_HIGH_2 = 1005;
    public static final int AC_FUNCTION_FAN_SPEED_HIGH_3 = 1006;
    public static final int AC_FUNCTION_FAN_SPEED_HIGH_4 = 1007;
    public static final int AC_FUNCTION_FAN_SPEED_HIGH_5 = 1008;
    public static final int AC_FUNCTION_FAN_SPEED_HIGH_6 = 1009;
    public static final int AC_FUNCTION_FAN_SPEED_HIGH_7 = 1010;

    public static final int AC_GROUP_POWER = 2000;
    public static final int AC_FUNCTION_POWER_ON = 2001;
    public static final int AC_FUNCTION_POWER_OFF = 2002;

    /**
     * Group 3000 has a single function, the room temperature value at 3001.
     */
    public static final int AC_GROUP_ROOM_TEMPERATURE = 3000;
    public static final int AC_FUNCTION_ROOM_TEMPERATURE_VALUE = 3001;

    /**
     * Group 4000 holds increase at 4001, decrease at 4002 and set value at 4003. The F temperature
     * codes further down continue from 4010.
     */
    public static final int AC_GROUP_AC_TEMPERATURE = 4000;
    public static final int AC_FUNCTION_TEMPERATURE_INCREASE = 4001;
    public static final int AC_FUNCTION_TEMPERATURE_DECRESE = 4002;
    public static final int AC_FUNCTION_TEMPERATURE_VALUE = 4003;

    /**
     * Mode codes start at 1105, inside the 1000 range but above the last fan speed at 1010. MOD_F0
     * is 1110, so MOD_Fn is 1110 plus n; for example, F19 is 1129.
     */
    public static final int AC_FUNCTION_MOD_HEAT = 1105;
    public static final int AC_FUNCTION_MOD_COOL = 1106;
    public static final int AC_FUNCTION_MOD_DRY = 1107;
    public static final int AC_FUNCTION_MOD_FAN = 1108;
    public static final int AC_FUNCTION_MOD_GENERAL = 1109;
    public static final int AC_FUNCTION_MOD_F0 = 1110;
    public static final int AC_FUNCTION_MOD_F1 = 1111;
    public static final int AC_FUNCTION_MOD_F2 = 1112;
    public static final int AC_FUNCTION_MOD_F3 = 1113;
    public static final int AC_FUNCTION_MOD_F4 = 1114;
    public static final int AC_FUNCTION_MOD_F5 = 1115;
    public static final int AC_FUNCTION_MOD_F6 = 1116;
    public static final int AC_FUNCTION_MOD_F7 = 1117;
    public static final int AC_FUNCTION_MOD_F8 = 1118;
    public static final int AC_FUNCTION_MOD_F9 = 1119;
    public static final int AC_FUNCTION_MOD_F10 = 1120;
    public static final int AC_FUNCTION_MOD_F11 = 1121;
    public static final int AC_FUNCTION_MOD_F12 = 1122;
    public static final int AC_FUNCTION_MOD_F13 = 1123;
    public static final int AC_FUNCTION_MOD_F14 = 1124;
    public static final int AC_FUNCTION_MOD_F15 = 1125;
    public static final int AC_FUNCTION_MOD_F16 = 1126;
    public static final int AC_FUNCTION_MOD_F17 = 1127;
    public static final int AC_FUNCTION_MOD_F18 = 1128;
    public static final int AC_FUNCTION_MOD_F19 = 1129;

    // Catribution of temperature
    public static final int AC_FUNCTION_TEMPERATURE_F0 = 4010;
    /**
     * Each TEMPERATURE_Fn equals 4010 plus n, so F20 is 4030. This leaves 4004 to 4009 unused
     * between them and the 4001 to 4003 functions.
     */
    public static final int AC_FUNCTION_TEMPERATURE_F1 = 4011;
    public static final int AC_FUNCTION_TEMPERATURE_F2 = 4012;
    public static final int AC_FUNCTION_TEMPERATURE_F3 = 4013;
    public static final int AC_FUNCTION_TEMPERATURE_F4 = 4014;
    public static final int AC_FUNCTION_TEMPERATURE_F5 = 4015;
    public static final int AC_FUNCTION_TEMPERATURE_F6 = 4016;
    public static final int AC_FUNCTION_TEMPERATURE_F7 = 4017;
    public static final int AC_FUNCTION_TEMPERATURE_F8 = 4018;
    public static final int AC_FUNCTION_TEMPERATURE_F9 = 4019;
    public static final int AC_FUNCTION_TEMPERATURE_F10 = 4020;
    public static final int AC_FUNCTION_TEMPERATURE_F11 = 4021;
    public static final int AC_FUNCTION_TEMPERATURE_F12 = 4022;
    public static final int AC_FUNCTION_TEMPERATURE_F13 = 4023;
    public static final int AC_FUNCTION_TEMPERATURE_F14 = 4024;
    public static final int AC_FUNCTION_TEMPERATURE_F15 = 4025;
    public static final int AC_FUNCTION_TEMPERATURE_F16 = 4026;
    public static final int AC_FUNCTION_TEMPERATURE_F17 = 4027;
    public static final int AC_FUNCTION_TEMPERATURE_F18 = 4028;
    public static final int AC_FUNCTION_TEMPERATURE_F19 = 4029;
    public static final int AC_FUNCTION_TEMPERATURE_F20 = 4030;

    /**
     * Special functions run from 50001 to 50008, one apart with no gaps.
     */
    public static final int SPECIAL_FUNCTION_MUR = 50001;
    public static final int SPECIAL_FUNCTION_DND = 50002;
    public static final int SPECIAL_FUNCTION_EMERGENCY = 50003;
    public static final int SPECIAL_FUNCTION_WARNING = 50004;
    public static final int SPECIAL_FUNCTION_ELEVATOR = 50005;
    public static final int SPECIAL_FUNCTION_BELLBOY = 50006;
    public static final int SPECIAL_FUNCTION_EXTRA_1 = 50007;
    public static final int SPECIAL_FUNCTION_EXTRA_2 = 50008;

    /**
     * Scenario codes run from 12001 to 12013 with no gaps.
     */
    public static final int SCENARIO_ENTER_HOME = 12001;
    public static final int SCENARIO_EXIT_HOME = 12002;
    public static final int SCENARIO_MUSIC = 12003;
    public static final int SCENARIO_MEETING = 12004;
    public static final int SCENARIO_DINNER = 12005;
    public static final int SCENARIO_HOLIDAY = 12006;
    public static final int SCENARIO_SPORT = 12007;
    public static final int SCENARIO_NIGHT = 12008;
    public static final int SCENARIO_PARTY = 12009;
    public static final int SCENARIO_ECO = 12010;
    public static final int SCENARIO_SLEEP = 12011;
    public static final int SCENARIO_CLEANING = 12012;
    public static final int SCENARIO_CINEMA = 12013;

    /**
     * ALARM at 7000 is the base, and the four codes 7001 to 7004 follow it.
     */
    public static final int ALARM = 7000;
    public static final int ACTIVATE_ALARM = 7001;
    public static final int DEACTIVATE_ALARM = 7002;
    public static final int ALARM_SUB_ALARM_DEVICE = 7003;
    public static final int ALARM_SUB_WARNING_DEVICE = 7004;

}

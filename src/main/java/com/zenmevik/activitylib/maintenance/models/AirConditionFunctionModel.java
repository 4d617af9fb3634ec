/*
 * Describes one air-conditioner function as a name, a command line and an integer type code.
 * Alongside that it holds static constants for command words, function keys, fan-speed labels and
 * swing direction. It also holds mutable static state: fan speed, degree, auto-mode value, mode
 * type and on/off flags, shared across the whole process rather than per instance.
 */
package com.zenmevik.activitylib.maintenance.models;

public class AirConditionFunctionModel {

    /**
     * Prefix that the catalog places before brand and model in most commands.
     */
    public static final String PATH = "system/bin/infrared.exe";

    public static final String ON = "ON";
    public static final String OFF = "OFF";
    public static final String AC = "OPEN";
    public static final String KAPAT = "CLOSE";
    public static final String AUTO = "AUTO";
    public static final String COOL = "COOL";
    public static final String HEAT = "HEAT";
    public static final String DRY = "DRY";
    public static final String FAN = "FAN";
    public static final String SWING = "SWING";

    /**
     * Fan-speed labels; FAN_SPEED_VALUE starts at SINGLE.
     */
    public static final String SINGLE = "X";
    public static final String DOUBLE = "2X";
    public static final String TRIPLE = "3X";
    public static String FAN_SPEED_VALUE = SINGLE;
    /**
     * Starts at 18 and, being static and non-final, is one value shared by every instance.
     */
    public static int DEGREE = 18;
    public static String MODE_AUTO_VALUE = "0";
    public static String MODE_TYPE = COOL;

    /**
     * These keys match those the catalog uses when filling each model's functions.
     */
    public static final String INCREMENT = "INC";
    public static final String DECREMENT = "DEC";
    public static final String FANSPEED = "FANSPEED";
    public static final String MOD_AUTO = "MOD_AUTO";
    public static final String MOD = "MOD";
    public static final String JET = "JET";
    public static final String SWING_SWITCH = "SWING_SWITCH";
    public static final String NEO_PLASMA = "NEO_PLASMA";

    public static final String IN = "IN";
    public static final String OUT = "OUT";
    public String functionName;
    public String functionCommand;
    /**
     * Type code taken from the catalog; no setter exists, so it only changes through the public
     * field.
     */
    public int type;
    /**
     * Each of these state flags starts as true.
     */
    public static boolean IS_JET_MODE_ON = true;
    public static boolean IS_SWING_ON = true;
    public static String IS_SWING_IN_OR_OUT = IN;
    public static boolean IS_NEO_PLASMA_ON = true;
    public static final String TURBO = "TURBO";
    public static final String NO_MOISTURE = "NO_MOISTURE";
    public static final String SLEEP = "SLEEP";
    public static final String ION = "ION";
    public static boolean IS_SLEEP_ON = true;
    public static boolean IS_TURBO_ON = true;
    public static boolean IS_ION_ON = true;

    /**
     * Stores the arguments as given, without checking for null or validating the type code.
     */
    public AirConditionFunctionModel(String functionName, String functionCommand,int type) {
        this.functionName = functionName;
        this.functionCommand = functionCommand;
        this.type = type;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionCommand() {
        return functionCommand;
    }

    public void setFunctionCommand(String functionCommand) {
        this.functionCommand = functionCommand;
    }
}

package com.zenmevik.commonlibrary.tls.type;

/**
 * Integer codes for job kinds. The values 1 to 7 are distinct and start at 1.
 */
public class JobTypes {
    public static final int DEVICE = 1;
    public static final int COMMAND_LINE = 2;
    public static final int ALARM = 3;
    public static final int LOGIC = 4;
    public static final int ALL_OPEN_CLOSE = 5;
    public static final int RUN_SCENARIO = 6;
    public static final int AC_SET_TEMPERATURE = 7;
}

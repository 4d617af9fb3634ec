/*
 * Values of the jobActionType parameter read by DeviceJob. Its switch turns each value into the
 * command code sent through DeviceModule; for example SEND_VALUE_CLIMATE_PROCESS 5 sends code 13.
 */
package com.zenmevik.modules.jobs.device;

public class DeviceJobAction {
    public static final int OPEN = 1;
    public static final int CLOSE = 2;
    public static final int READ = 3;
    public static final int SEND_VALUE_PERCENTAGE = 4;
    public static final int SEND_VALUE_CLIMATE_PROCESS = 5;
    public static final int UP = 6;
    public static final int DOWN = 7;
    public static final  int STOP = 8;
    public static final int STEP_UP = 9;
    public static final int STEP_DOWN = 10;
    public static final int TRIGGER_URL = 11;

}

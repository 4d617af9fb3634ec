/*
 * Key names for Job.parameterHash. The jobs parse most values as integers, except commandLine,
 * which CommandJob sends unchanged.
 */
package com.zenmevik.modules.jobs;

public class JobParameters {

    public static final String COMMAND_LINE = "commandLine";
    public static final String ACTION_TYPE = "jobActionType";
    public static final String DEVICE_ID   = "deviceId";
    public static final String DEVICE_VALUE = "deviceValue";
    public static final String OBJECT_TYPE = "objectType";
    public static final String LOCATION_ID = "locationId";
    /**
     * Delay in milliseconds, read by Job.getDelayTime before any job work starts.
     */
    public static final String JOB_DELAY = "jobDelay";
    public static final String LOGIC_ADDRESS_KEY = "logic_address_key";
    public static final String LOGIC_VALUE_KEY = "logic_value_key";
    public static final String SCENARIO_ID = "scenarioId";
    public static final String INTERVAL = "interval";

}

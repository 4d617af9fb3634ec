/*
 * Gathers shared values: a remote address string, timing values, sensor address keys, placeholder
 * texts, a SIP status code and 1/0 flags.
 */
package com.zenmevik.commonlibrary.consts;

public class Constraints {
    public static final String REMOTE_IP_LEARN_URL_ADDRESS = "http://www.vendor-lab.example/ip.php";
    /**
     * Evaluates to 60000.
     */
    public static final int UPDATE_INTERNAL_INTERVAL = 1000 * 60;
    public static final int UPDATE_SYNC_INTERVAL_DELAY = 1;
    public static final int DEFAULT_AC_SET_JOB_INTERVAL_TIME = 1000;
    public static final int DEFAULT_JOB_INTERVAL_TIME = 100;

    public static final String SENSOR_LIGHT_ADDRESS = "sensor_light_address";
    public static final String SENSOR_TEMPERATURE_ADDRESS = "sensor_temperature_address";
    public static final String SENSOR_PROXIMITY_ADDRESS = "sensor_proximity_address";

    public static final String NONE = "NONE";
    public static final String NA = "N/A";
    /**
     * Matches the SIP response code 487, Request Terminated.
     */
    public static final int SIP_SESSION_REQUEST_TERMINATED = 487;

    /**
     * VISIBLE/INVISIBLE and ENABLE/DISABLE both use the ints 1 and 0, so the two pairs are equal
     * by value.
     */
    public static final int VISIBLE = 1;
    public static final int INVISIBLE = 0;

    public static final int ENABLE = 1;
    public static final int DISABLE = 0;
}

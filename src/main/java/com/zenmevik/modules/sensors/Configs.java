/*
 * Connection and retry settings for the local sensor service socket; all times are in
 * milliseconds.
 */
package com.zenmevik.modules.sensors;

public class Configs {

    public final static String SERVICE_IP_ADDRESS = "127.0.0.1";
    /**
     * The port is read from the zenmevik.sensor.port system property when that is set and parses
     * as an integer; otherwise the default is used.
     */
    public final static int SERVICE_PORT = Integer.getInteger("zenmevik.sensor.port", 47147);
    public final static short SERVICE_CONNECTION_TIMEOUT = 100;
    public final static String SENSOR_SERVICE_INTERVAL = "WI100000";
    /**
     * 10 * 1000 = 10000 fits a short. SensorModule waits this long before each reconnect attempt.
     */
    public final static short PERIOD_TRY_CONNECT_SOCKET = 10 * 1000;
    public final static short COUNT_TRY_CONNECT_SOCKET_LIMIT = 50;//try connect times
}

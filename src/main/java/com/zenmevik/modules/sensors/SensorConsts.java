/*
 * Values of a line's ProcessType key; SensorRead dispatches only SENSOR_DATA.
 */
package com.zenmevik.modules.sensors;

public class SensorConsts {

    public class ProcessType {
        public final static int SENSOR_DATA = 1;
        public final static int SENSOR_VERSION = 2;
    }
}

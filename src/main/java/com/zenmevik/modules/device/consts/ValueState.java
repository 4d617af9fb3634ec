/*
 * On and off encodings as strings and as digits; EIOModuleListener turns the inputs 0 and 1 into
 * the two-character forms "00" and "01" unless the source is a one-button dimmer.
 */
package com.zenmevik.modules.device.consts;

public class ValueState {
    public static final String DEVICE_ON_VALUE_STATE1 = "1";
    public static final String DEVICE_ON_VALUE_STATE2 = "01";
    /**
     * The output forms carry a leading slash, unlike the device state strings above.
     */
    public static final String OUTPUT_ON_VALUE = "/1";
    public static final String OUTPUT_OFF_VALUE = "/0";
    public static final String DEVICE_OFF_VALUE_STATE1 = "0";
    public static final String DEVICE_OFF_VALUE_STATE2 = "00";
    public static final int DEVICE_ON_VALUE_STATE_DIGIT=1;
    public static final int DEVICE_OFF_VALUE_STATE_DIGIT=0;

}

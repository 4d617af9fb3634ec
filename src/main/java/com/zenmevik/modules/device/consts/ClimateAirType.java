/*
 * Integer codes for the two climate air modes: heating is 0 and cooling is 1.
 */
package com.zenmevik.modules.device.consts;

public class ClimateAirType {
    public static final int HEATING = 0;
    public static final int COOLING = 1;
}

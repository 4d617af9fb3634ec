/*
 * Integer codes for climate value encodings: one-byte shifting, two-byte set point and two-byte
 * shifting.
 */
package com.zenmevik.modules.device.consts;

public class ClimateValueType {
    public static final int ONE_BYTE_SHIFTING = 1;
    public static final int TWO_BYTE_SET_POINT = 2;
    public static final int TWO_BYTE_SHIFTING = 3;

}

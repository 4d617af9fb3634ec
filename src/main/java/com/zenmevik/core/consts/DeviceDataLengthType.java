/*
 * A single integer code for the two-byte data length setting.
 */
package com.zenmevik.core.consts;

public class DeviceDataLengthType {
    public static final int TWO_BYTE = 4;
}

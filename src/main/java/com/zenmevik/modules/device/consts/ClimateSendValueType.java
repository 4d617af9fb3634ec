/*
 * Integer codes that choose whether a climate value is sent as one bit or as one byte.
 */
package com.zenmevik.modules.device.consts;

public class ClimateSendValueType {
    public static final int SEND_VALUE_ONE_BIT = 1;
    public static final int SEND_VALUE_ONE_BYTE = 2;
}

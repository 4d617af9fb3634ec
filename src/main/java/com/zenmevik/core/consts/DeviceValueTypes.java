/*
 * Value size codes for one bit or one byte, with NONE as -1.
 */
package com.zenmevik.core.consts;

public class DeviceValueTypes
{
    public static final int NONE = -1;
    public static final int ONE_BIT = 1;
    public static final int ONE_BYTE = 2;
}

/*
 * Two int codes for preset kinds: device type is 1, object type is 2.
 */
package com.zenmevik.commonlibrary.consts;

public class PresetType {
    public static final int DEVICE_TYPE = 1;
    public static final int OBJECT_TYPE = 2;
}

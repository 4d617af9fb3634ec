/*
 * Lists object kinds as hexadecimal int codes, so OBJECT_TYPE_EXTERNAL_INPUTS is 18 and
 * OBJECT_TYPE_VIRTUAL_CAM is 27 in decimal.
 */
package com.zenmevik.commonlibrary.consts;

public class ObjectType {
    /**
     * DeviceType reuses 1 to 5 for other kinds, so a bare int does not tell which set it comes
     * from.
     */
    public static final int OBJECT_TYPE_LIGHT = 0x0001;
    public static final int OBJECT_TYPE_CURTAIN = 0x0002;
    public static final int OBJECT_TYPE_BLIND = 0x0003;
    public static final int OBJECT_TYPE_CLIMATE = 0x0004;
    public static final int OBJECT_TYPE_GENERAL = 0x0005;

    /**
     * The codes skip 0x0006 and 0x0009 to 0x0011, so code that indexes or loops by these values
     * must allow for the gaps.
     */
    public static final int OBJECT_TYPE_ALARM = 0x0007;
    public static final int OBJECT_TYPE_SOLAR_SYSTEM = 0x0008;

    public static final int OBJECT_TYPE_EXTERNAL_INPUTS = 0x0012;

    public static final int OBJECT_TYPE_DOORBELL = 0x0013;

    public static final int OBJECT_TYPE_SPECIAL = 0x0014;

    public static final int OBJECT_TYPE_VIRTUAL_GENERAL = 0x0015;
    public static final int OBJECT_TYPE_VIRTUAL_SCENARIO = 0x0016;
    public static final int OBJECT_TYPE_VIRTUAL_TIMER = 0x0017;
    public static final int OBJECT_TYPE_VIRTUAL_LOGIC = 0x0018;

    public static final int OBJECT_TYPE_VIRTUAL_DB_DOORACTION = 0x0019;

    public static final int OBJECT_TYPE_VIRTUAL_CT_DOORACTION = 0x001a;

    public static final int OBJECT_TYPE_VIRTUAL_CAM = 0x001b;
}

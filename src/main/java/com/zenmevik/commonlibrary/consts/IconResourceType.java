/*
 * Assigns hexadecimal int codes to icon resource groups: top-level sections, their item lists, and
 * some smart-home and object categories.
 */
package com.zenmevik.commonlibrary.consts;

public class IconResourceType {
    /**
     * The codes 0x0001 to 0x000D equal the MenuType values for the same sections, but WEBVIEW
     * (0x000E) equals MenuType.ALL_OPEN_CLOSE, not a MenuType web view entry.
     */
    public static final int SMARTHOME = 0x0001;
    public static final int SCENARIO = 0x0002;
    public static final int ALARM = 0x0003;
    public static final int SERVICES = 0x0004;
    public static final int CONTACT = 0x0005;
    public static final int CAMS = 0x0006;
    public static final int SITE_MANAGEMENT = 0x0007;
    public static final int MESSAGES = 0x0008;
    public static final int SETTINGS = 0x0009;
    public static final int USER_MANUAL = 0x000A;
    public static final int TRAFFIC = 0x000B;
    public static final int SCHEDULE = 0x000C;
    public static final int WARNINGS = 0x000D;
    public static final int WEBVIEW = 0x000E;

    public static final int LOCATION_ITEMS = 0x000F;
    public static final int SCENARIO_ITEMS = 0x0010;
    public static final int ALARM_DEVICES = 0x0011;
    public static final int SERVICE_ITEMS = 0x0012;
    public static final int CONTACT_ITEMS = 0x0013;
    public static final int CAMERA_ITEMS = 0x0014;

    public static final int SITE_MANAGEMENT_ITEMS = 0x0015;
    public static final int MESSEAGE_ITEMS = 0x0016;
    public static final int SETTING_ITEMS = 0x0017;
    public static final int TIMER_ITEMS = 0x0018;
    /**
     * Declared out of numeric order: WARNING_ITEMS is 0x001A while OBJECT_TYPES below is 0x0019.
     */
    public static final int WARNING_ITEMS = 0x001A;

    public static final int OBJECT_TYPES = 0x0019;

    public static final int AIR_CONDITION_ITEMS = 0x001B;
    public static final int SMARTHOME_GENERAL = 0x001C;
    public static final int SMARTHOME_LIGHT = 0x001D;
    public static final int SMARTHOME_CURTAIN_BLIND = 0x001E;
    /**
     * Every value from 0x0001 to 0x001F appears exactly once, so the next free code is 0x0020.
     */
    public static final int ALL_OPEN_CLOSE = 0x001F;
}

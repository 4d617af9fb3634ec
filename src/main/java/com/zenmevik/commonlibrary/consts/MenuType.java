/*
 * Numbers menu sections as ints, 1 to 14 plus three web view entries.
 */
package com.zenmevik.commonlibrary.consts;

public class MenuType {
    public static final int SMARTHOME = 1;
    public static final int SCENARIO = 2;
    public static final int ALARM = 3;
    public static final int SERVICES = 4;
    public static final int CONTACT = 5;
    public static final int CAMS = 6;
    public static final int SITE_MANAGEMENT = 7;
    public static final int MESSAGES = 8;
    public static final int SETTINGS = 9;
    public static final int USER_MANUAL = 10;
    public static final int TRAFFIC = 11;
    public static final int SCHEDULE = 12;
    public static final int WARNINGS = 13;
    public static final int ALL_OPEN_CLOSE = 14;
    /**
     * Numbering jumps from 14 to 18, leaving 15 to 17 unused here.
     */
    public static final int WEBVIEW1 = 18;
    public static final int WEBVIEW2 = 19;
    public static final int WEBVIEW3 = 20;

    /**
     * A non-static inner class, so an instance needs an enclosing MenuType, as in new
     * MenuType().new MenuTypeParams().
     */
    public class MenuTypeParams{
        public String UrlAddress;
    }
}

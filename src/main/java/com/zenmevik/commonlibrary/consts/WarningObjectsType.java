/*
 * Int codes 1 to 5 for warning object kinds: alarm warnings, announcements, messages, invoices and
 * calls.
 */
package com.zenmevik.commonlibrary.consts;

public class WarningObjectsType {
    public static final int ALARM_WARNING_OBJECTS = 1;
    public static final int ANNOUNCEMENT = 2;
    public static final int MESSAGE = 3;
    public static final int INVOICE = 4;
    public static final int CALLS = 5;
}

package com.zenmevik.commonlibrary.tls.type;

/**
 * Integer codes for trigger recurrence. The values 1 to 6 are distinct and start at 1.
 */
public class TriggersType {
    public static final int HOURLY = 1;
    public static final int DAILY = 2;
    public static final int WEEKLY = 3;
    public static final int MONTHLY = 4;
    public static final int YEARLY = 5;
    public static final int POINTY = 6;
}

package com.zenmevik.modules.notification;

/**
 * Keys in the data map, and every subclass constructor writes TYPE.
 */
public class NotificationDataType {
    //Key on the data property of the notification
    public static final String WHO = "who";
    //Identifies when the notification was generated
    public static final String WHEN = "when";
    //Identifies the type of the notification
    public static final String TYPE = "type";
}

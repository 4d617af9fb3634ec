package com.zenmevik.modules.notification;

/**
 * Only token is read when sending, and null tokens are skipped.
 */
public class NotificationDeviceModel {
    //Device type, e.g. ios or android
    public int type;
    //The client's id
    public int id;
    //Notification token of the device
    public String token;
}

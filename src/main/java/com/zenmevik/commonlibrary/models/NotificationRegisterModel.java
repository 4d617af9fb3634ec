package com.zenmevik.commonlibrary.models;

/**
 * Notification registration payload. type and action are boxed Doubles and can be null.
 */
public class NotificationRegisterModel {
    public String token;
    public Double type;
    public Double action;
    public String info;
}

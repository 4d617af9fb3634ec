package com.zenmevik.modules.notification;

/**
 * The shown part of an Android push: title and body.
 */
public class NotificationAndroid {
    private String title;
    private String body;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }
}

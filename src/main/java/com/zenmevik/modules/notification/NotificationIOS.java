package com.zenmevik.modules.notification;

import com.google.gson.annotations.SerializedName;

/**
 * The shown part of an iOS push: title, body, sound and the click action the app opens.
 */
public class NotificationIOS {
    private String title;
    private String body;
    private String sound;
    @SerializedName("click_action")
    private String clickAction;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }
}

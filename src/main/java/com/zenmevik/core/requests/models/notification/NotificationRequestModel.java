/*
 * Holds a notification's title, body and numeric type, which Gson maps to and from the keys
 * "title", "body" and "type".
 */
package com.zenmevik.core.requests.models.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationRequestModel {
    @SerializedName("title")
    public String title;
    @SerializedName("body")
    public String body;
    @SerializedName("type")
    public int type;
}

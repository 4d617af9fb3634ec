/*
 * Adds a missed call's caller and time to the inherited notification fields, written by Gson under
 * the keys "who" and "when".
 */
package com.zenmevik.core.requests.models.notification;

import com.google.gson.annotations.SerializedName;

public class MissedCallNotificationRequestModel extends NotificationRequestModel {
    @SerializedName("who")
    public String who;
    @SerializedName("when")
    public String when;
}

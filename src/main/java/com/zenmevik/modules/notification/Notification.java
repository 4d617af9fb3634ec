package com.zenmevik.modules.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The JSON body posted to the push endpoint: the receivers ("to" for one device,
 * "registration_ids" for several), the priority, the data map and the shown notification.
 */
public class Notification {
    private String to;
    @SerializedName("registration_ids")
    private List<String> registrationIds;
    private String priority;
    private Map<String, String> data;
    private Object notification;

    public void setTo(String to) {
        this.to = to;
    }

    public void setRegistrationIds(List<String> registrationIds) {
        this.registrationIds = registrationIds;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public void setNotification(Object notification) {
        this.notification = notification;
    }
}

package com.zenmevik.commonlibrary.tls.models;

import com.google.gson.annotations.SerializedName;

/**
 * One weekly point of a pointy (type 6) trigger: day of week (1 = Sunday to 7), hour and minute.
 */
public class TriggerPointModel {

    @SerializedName("day_of_week")
    public int day;

    @SerializedName("hour")
    public int hour;

    @SerializedName("minute")
    public int minute;
}

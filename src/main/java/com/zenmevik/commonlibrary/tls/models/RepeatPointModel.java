package com.zenmevik.commonlibrary.tls.models;

import com.google.gson.annotations.SerializedName;

/**
 * Repeat rule of an hourly to yearly trigger (types 1 - 5); each type reads the fields it needs:
 * hourly the minute, daily also the hour, weekly also day_of_week, monthly day_of_month, yearly
 * day_of_month and month.
 */
public class RepeatPointModel {

    @SerializedName("minute")
    public int minute;

    @SerializedName("hour")
    public int hour;

    @SerializedName("day_of_week")
    public int dayOfWeek;

    @SerializedName("day_of_month")
    public int dayOfMonth;

    @SerializedName("month")
    public int month;
}

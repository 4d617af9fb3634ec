/*
 * Gson model of a time point down to the hour: year, month, day and hour as integers, with no
 * minutes.
 */
package com.zenmevik.commonlibrary.tls.models;

import com.google.gson.annotations.SerializedName;

public class TimePointModel {

    @SerializedName("year")
    public int year;

    @SerializedName("month")
    public int month;

    @SerializedName("day")
    public int day;

    @SerializedName("hour")
    public int hour;
}

package com.zenmevik.modules.time;

import com.google.gson.annotations.SerializedName;

/**
 * There is no minute field, so start and stop checks compare only down to the hour.
 */
public class TimePoint {
    // Start trigger (year : YYYY)
    @SerializedName("year")
    public int year;
    // Start trigger (month : 1 - 12)
    @SerializedName("month")
    public int month;
    // Start trigger (day : 1 - 31)
    @SerializedName("day")
    public int day;
    // Start trigger (hours : 0 - 23)
    @SerializedName("hour")
    public int hour;

    public TimePoint() {
    }

}

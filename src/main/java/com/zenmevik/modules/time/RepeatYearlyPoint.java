package com.zenmevik.modules.time;

import com.google.gson.annotations.SerializedName;
import com.zenmevik.modules.general.Utilities;

/**
 * The key comes from minute, hour, day of month and month (1 - 12), matching once a year.
 */
public class RepeatYearlyPoint implements IRepeatPoint {
    // Start trigger (minutes : 0 - 59)
    @SerializedName("minute")
    public int minute;
    // Start trigger (hours : 0 - 23)
    @SerializedName("hour")
    public int hour;
    // Start trigger (day of month : 1 - 31)
    @SerializedName("day_of_month")
    public int day;
    // Start trigger (month : 1 - 12)
    @SerializedName("month")
    public int month;

    public RepeatYearlyPoint() {
    }

    @Override
    public String getRepeatPoint() {
        return Utilities.getRepeatPoint(minute, hour, day, month);
    }
}

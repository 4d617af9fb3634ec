/*
 * Holds a monthly repeat time, read from the JSON fields minute, hour and day_of_month.
 * getRepeatPoint builds the key in the same argument order the tick uses, so a day a month lacks
 * never matches in that month.
 */
package com.zenmevik.modules.time;

import com.google.gson.annotations.SerializedName;
import com.zenmevik.modules.general.Utilities;

public class RepeatMonthlyPoint implements IRepeatPoint {
    // Start trigger (minutes : 0 - 59)
    @SerializedName("minute")
    public int minute;
    // Start trigger (hours : 0 - 23)
    @SerializedName("hour")
    public int hour;
    // Start trigger (day of month : 1 - 31)
    @SerializedName("day_of_month")
    public int day;

    public RepeatMonthlyPoint() {
    }

    @Override
    public String getRepeatPoint() {
        return Utilities.getRepeatPoint(minute, hour, day);
    }
}

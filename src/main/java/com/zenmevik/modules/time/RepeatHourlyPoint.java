/*
 * Holds an hourly repeat time: a minute read from the JSON field minute. Its key matches the key
 * the tick builds from the current minute alone.
 */
package com.zenmevik.modules.time;

import com.google.gson.annotations.SerializedName;
import com.zenmevik.modules.general.Utilities;

public class RepeatHourlyPoint implements IRepeatPoint {
    // Start trigger (minutes : 0 - 59)
    @SerializedName("minute")
    public int minute;

    public RepeatHourlyPoint() {
    }

    @Override
    public String getRepeatPoint() {
        return Utilities.getRepeatPoint(minute);
    }
}

/*
 * Holds a daily repeat time, read from the JSON fields minute and hour. getRepeatPoint turns them
 * into the key that the per-minute tick builds from the current minute and hour.
 */
package com.zenmevik.modules.time;

import com.google.gson.annotations.SerializedName;
import com.zenmevik.modules.general.Utilities;

public class RepeatDailyPoint implements IRepeatPoint {
    // Start trigger (minutes : 0 - 59)
    @SerializedName("minute")
    public int minute;
    // Start trigger (hours : 0 - 23)
    @SerializedName("hour")
    public int hour;

    public RepeatDailyPoint() {
    }

    @Override
    public String getRepeatPoint() {
        return Utilities.getRepeatPoint(minute, hour);
    }
}

/*
 * Holds a weekly repeat time, read from the JSON fields minute, hour and day_of_week. The day must
 * use Calendar's numbering, 1 = Sunday to 7 = Saturday, because the tick builds its key from
 * DAY_OF_WEEK.
 */
package com.zenmevik.modules.time;

import com.google.gson.annotations.SerializedName;
import com.zenmevik.modules.general.Utilities;

public class RepeatWeeklyPoint implements IRepeatPoint {
    // Start trigger (minutes : 0 - 59)
    @SerializedName("minute")
    public int minute;
    // Start trigger (hours : 0 - 23)
    @SerializedName("hour")
    public int hour;
    // Start trigger (day of week : 1 - 7)
    @SerializedName("day_of_week")
    public int day;

    public RepeatWeeklyPoint() {
    }

    @Override
    public String getRepeatPoint() {
        return Utilities.getRepeatPoint(minute, hour, day);
    }
}

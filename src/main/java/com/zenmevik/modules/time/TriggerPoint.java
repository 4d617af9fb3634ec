package com.zenmevik.modules.time;

import com.google.gson.annotations.SerializedName;
import com.zenmevik.modules.general.Utilities;

/**
 * One weekly point of a type 6 trigger. day uses Calendar numbering, 1 = Sunday to 7 = Saturday,
 * because the tick builds its key from DAY_OF_WEEK.
 */
public class TriggerPoint {
    // Trigger (day of week : 1 - 7)
    @SerializedName("day_of_week")
    public int day;
    // Trigger (hours : 0 - 23)
    @SerializedName("hour")
    public int hour;
    // Trigger (minutes : 0 - 59)
    @SerializedName("minute")
    public int minute;

    public TriggerPoint() {
    }

    public String getPoint() {
        return Utilities.getTriggerPoint(day, hour, minute);
    }
}

package com.zenmevik.modules.time;

import com.zenmevik.commonlibrary.tls.models.TriggerPointModel;
import com.zenmevik.modules.general.Utilities;

/**
 * One weekly point of a type 6 trigger (day of week, hour, minute of TriggerPointModel). day uses
 * Calendar numbering, 1 = Sunday to 7 = Saturday, because the tick builds its key from DAY_OF_WEEK.
 */
public class TriggerPoint extends TriggerPointModel {

    public TriggerPoint() {
    }

    public String getPoint() {
        return Utilities.getTriggerPoint(day, hour, minute);
    }
}

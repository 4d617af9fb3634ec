package com.zenmevik.modules.time;

import com.google.gson.reflect.TypeToken;
import com.zenmevik.core.utils.JSONUtils;

import java.util.List;

/**
 * type 1 - 5 uses repeatPoints for hourly to yearly repeats. Type 6 uses points.
 */
public class Triggers {
    // Schedule repeat type
    public int type;
    // Trigger name
    public String name;
    // Trigger Points
    public List<TriggerPoint> points;
    // Repeat Points
    public IRepeatPoint repeatPoints;
    // Start trigger point value
    public TimePoint startPoint;
    // Stop trigger point value
    public TimePoint stopPoint;
    // ID of this trigger point
    public int id;

    public Triggers() {
    }

    /**
     * Builds the trigger of a Triggers table row. StartPoint and StopPoint hold a TimePoint as JSON
     * (empty for none); Value holds the repeat point of types 1 - 5, as JSON of the class the type
     * names, or for type 6 a JSON list of trigger points.
     */
    public static Triggers fromRow(int id, String name, int type, String startPoint, String stopPoint, String value) {
        Triggers triggers = new Triggers();
        triggers.id = id;
        triggers.name = name;
        triggers.type = type;
        triggers.startPoint = isEmpty(startPoint) ? null : JSONUtils.fromJson(startPoint, TimePoint.class);
        triggers.stopPoint = isEmpty(stopPoint) ? null : JSONUtils.fromJson(stopPoint, TimePoint.class);
        if (!isEmpty(value)) {
            switch (type) {
                case 1:
                    triggers.repeatPoints = JSONUtils.fromJson(value, RepeatHourlyPoint.class);
                    break;
                case 2:
                    triggers.repeatPoints = JSONUtils.fromJson(value, RepeatDailyPoint.class);
                    break;
                case 3:
                    triggers.repeatPoints = JSONUtils.fromJson(value, RepeatWeeklyPoint.class);
                    break;
                case 4:
                    triggers.repeatPoints = JSONUtils.fromJson(value, RepeatMonthlyPoint.class);
                    break;
                case 5:
                    triggers.repeatPoints = JSONUtils.fromJson(value, RepeatYearlyPoint.class);
                    break;
                case 6:
                    triggers.points = JSONUtils.fromJson(value, new TypeToken<List<TriggerPoint>>() {}.getType());
                    break;
            }
        }
        return triggers;
    }

    private static boolean isEmpty(String json) {
        return json == null || json.trim().length() == 0;
    }
}

package com.zenmevik.modules.time;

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
}

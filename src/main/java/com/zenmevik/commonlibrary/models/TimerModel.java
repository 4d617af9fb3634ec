package com.zenmevik.commonlibrary.models;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Timer with run days, a start and an end, and the device steps it runs.
 */
public class TimerModel {
    public int id;
    public String name;
    public int icon;
    public int active;
    public String daysToRun;
    public int viewOrder;
    /**
     * The start and end are stored both as strings and as Date, and nothing here keeps the two
     * forms in step.
     */
    public String start_AsString;
    public String end_AsString;
    public int visibility;
    public int langId;
    public int authLevel;
    public int propertyType;
    public Date start;
    public Date end;
    public List<ScenarioDevicesModel> devices = new ArrayList<>();
}

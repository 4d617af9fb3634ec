/*
 * Gson container pairing a schedule with its trigger and job group, read from keys schedule,
 * triggers and jobs.
 */
package com.zenmevik.commonlibrary.tls.models;

import com.google.gson.annotations.SerializedName;

public class ScheduleDataModel {

    @SerializedName("schedule")
    public ScheduleModel scheduleModel;

    @SerializedName("triggers")
    public TriggerModel triggerModel;


    @SerializedName("jobs")
    public JobsModel jobsModel;
}

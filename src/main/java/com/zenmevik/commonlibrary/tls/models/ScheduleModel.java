/*
 * Gson model of a schedule; triggers_id and jobs_id hold integer references, and is_active is an
 * int, not a boolean. Any missing numeric key deserializes to 0.
 */
package com.zenmevik.commonlibrary.tls.models;

import com.google.gson.annotations.SerializedName;

public class ScheduleModel {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("is_active")
    public int isActive;

    @SerializedName("triggers_id")
    public int triggerId;

    @SerializedName("jobs_id")
    public int jobsId;

    @SerializedName("view_order")
    public int viewOrder;

    @SerializedName("visibility")
    public int visibility;

    @SerializedName("value")
    public String value;
}

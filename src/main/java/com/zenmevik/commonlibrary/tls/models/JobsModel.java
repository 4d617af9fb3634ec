/*
 * Gson model of a named job group with display order and visibility, holding its jobs as a list of
 * JobModel entries.
 */
package com.zenmevik.commonlibrary.tls.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobsModel {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("view_order")
    public int viewOrder;

    @SerializedName("visibility")
    public int visibility;

    @SerializedName("jobs")
    public List<JobModel> jobs;
}

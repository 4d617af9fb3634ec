/*
 * Gson model of a trigger: id, name, integer type, start and stop points at hour precision, a
 * repeat point and a list of time points. Any of these object keys missing from the JSON leaves
 * its field null.
 */
package com.zenmevik.commonlibrary.tls.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TriggerModel {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public int type;

    @SerializedName("start_time_point")
    public TimePointModel startPoint;


    @SerializedName("stop_time_point")
    public TimePointModel stopPoint;

    @SerializedName("repeat_point")
    public RepeatPointModel repeatPointModel;

    @SerializedName("time_points")
    public List<TriggerPointModel> points;
}

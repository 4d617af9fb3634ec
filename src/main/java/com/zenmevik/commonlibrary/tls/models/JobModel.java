/*
 * Gson model of one job: id, name, numeric type, display order, visibility and a string-to-string
 * parameter map read from the key parameters.
 */
package com.zenmevik.commonlibrary.tls.models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class JobModel {

    @SerializedName("id")
    public int Id;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public int type;

    @SerializedName("view_order")
    public int viewOrder;

    @SerializedName("visibility")
    public int visibility;

    @SerializedName("parameters")
    public HashMap<String, String> parameterHash;
}

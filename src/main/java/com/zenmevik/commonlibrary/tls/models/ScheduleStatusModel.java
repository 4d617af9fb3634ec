/*
 * Gson payload pairing an integer id with an integer is_active value.
 */
package com.zenmevik.commonlibrary.tls.models;

import com.google.gson.annotations.SerializedName;

public class ScheduleStatusModel {

    @SerializedName("id")
    public int id;

    @SerializedName("is_active")
    public int isActive;
}

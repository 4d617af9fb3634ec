/*
 * Gson payload holding only an integer under the key id.
 */
package com.zenmevik.commonlibrary.tls.models;

import com.google.gson.annotations.SerializedName;

public class ScheduleRunModel {

    @SerializedName("id")
    public int id;

    public ScheduleRunModel() {
    }

}

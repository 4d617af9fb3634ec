/*
 * Gson payload holding only an integer under the key id.
 */
package com.zenmevik.commonlibrary.tls.models;

import com.google.gson.annotations.SerializedName;

public class ScheduleDeleteModel {

    @SerializedName("id")
    public int id;
}

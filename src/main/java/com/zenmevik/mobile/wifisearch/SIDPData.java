/*
 * Gson-mapped record with title, info, numeric type and response port; the Integer fields stay
 * null when the JSON omits them.
 */
package com.zenmevik.mobile.wifisearch;

import com.google.gson.annotations.SerializedName;

public class SIDPData {
    @SerializedName("title")
    public String title;

    @SerializedName("info")
    public String info;

    @SerializedName("type")
    public Integer type;

    @SerializedName("response_port")
    public Integer responsePort;
}

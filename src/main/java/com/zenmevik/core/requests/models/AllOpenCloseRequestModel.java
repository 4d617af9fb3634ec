/*
 * Request of objectType, id and actionType. @SerializedName pins each JSON key to the current
 * field name, so renaming a field keeps the wire format.
 */
package com.zenmevik.core.requests.models;

import com.google.gson.annotations.SerializedName;

public class AllOpenCloseRequestModel {
    @SerializedName("objectType")
    public String objectType;
    @SerializedName("id")
    public String id;
    @SerializedName("actionType")
    public String actionType;
}

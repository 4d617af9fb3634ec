/*
 * Rule list element whose fields Gson maps from capitalized JSON keys such as LogicRuleId and
 * CompareValue. compareValue and readAddress1 are strings, and every other field is an int.
 */
package com.zenmevik.commonlibrary.models;

import com.google.gson.annotations.SerializedName;

//Rule List Element Model
public class LogicRule {
    @SerializedName(value = "LogicRuleId")
    public int logicRuleId;

    @SerializedName(value = "LogicCondition")
    public int logicCondition;

    @SerializedName(value = "DeviceType")
    public int deviceType;

    @SerializedName(value = "CompareValue")
    public String compareValue;

    @SerializedName(value = "DeviceId")
    public int deviceId;

    @SerializedName(value = "ParentId")
    public int parentId;

    @SerializedName(value = "ReadAddress1")
    public String readAddress1;
}

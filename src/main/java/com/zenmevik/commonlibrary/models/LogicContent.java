/*
 * Binary tree node of a logic expression, holding a rule id, an integer logic value and left and
 * right children.
 */
package com.zenmevik.commonlibrary.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zenmevik.core.utils.JSONUtils;

import java.lang.reflect.Type;
import java.util.List;

public class LogicContent {

    /**
     * Gson fills ruleId from the JSON key "id". It stays null when the key is absent.
     */
    @SerializedName(value = "id")
    public Integer ruleId = null;
    public int logic = 0;
    public LogicContent left = null;
    public LogicContent right = null;

    /**
     * Parses a JSON array into a list of LogicContent trees through JSONUtils. The TypeToken keeps
     * the generic list type at runtime.
     */
    public static List<LogicContent> parseJSON(String data) {

        Type token = new TypeToken<List<LogicContent>>() {
        }.getType();
        List<LogicContent> models = JSONUtils.convertToListObj(data, token);

        return models;
    }
}

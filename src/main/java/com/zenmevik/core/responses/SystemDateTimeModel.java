/*
 * Pairs a Date with a text description and parses a JSON array of such pairs into a list through
 * JSONUtils.
 */
package com.zenmevik.core.responses;

import com.google.gson.reflect.TypeToken;
import com.zenmevik.core.utils.JSONUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemDateTimeModel {

    /**
     * Unlike the string fields of the sibling models this is a Date, so each JSON value must be in
     * a form the converter can turn into one.
     */
    public  Date date;
    public  String description;

    public static List<SystemDateTimeModel> parseJSON(String json)   {
        List<SystemDateTimeModel> mContent = new ArrayList<>();
        Type listType = new TypeToken<List<SystemDateTimeModel>>(){}.getType();
        mContent = JSONUtils.convertToListObj(json, listType);
        return mContent;
    }


}

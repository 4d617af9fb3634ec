/*
 * Holds one record of four string fields and converts a JSON array of these records into a list
 * through JSONUtils.
 */
package com.zenmevik.core.responses;

import com.google.gson.reflect.TypeToken;
import com.zenmevik.core.utils.JSONUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ParaPiyasalariModel {
    public String tip;
    public String tarih;
    public String alis;
    public String satis;

    public static List<ParaPiyasalariModel> parseJSON(String json)   {
        List<ParaPiyasalariModel> mContent = new ArrayList<>();
        // The element type is captured by the TypeToken so the converter builds
        // ParaPiyasalariModel objects, not maps.
        Type listType = new TypeToken<List<ParaPiyasalariModel>>(){}.getType();
        mContent = JSONUtils.convertToListObj(json, listType);
        return mContent;
    }
}

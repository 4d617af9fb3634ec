/*
 * Holds one record of four string fields and turns a JSON array of such records into a list by
 * passing a runtime type to JSONUtils.
 */
package com.zenmevik.core.responses;

import com.google.gson.reflect.TypeToken;
import com.zenmevik.core.utils.JSONUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HaberKaynaklariModel {
    public String haber;
    public String saat;
    public String tarih;
    public String yayinci;

    public static List<HaberKaynaklariModel> parseJSON(String json)   {
        List<HaberKaynaklariModel> mContent = new ArrayList<>();
        // The anonymous TypeToken subclass keeps the generic element type at runtime, which
        // List.class alone would lose to erasure.
        Type listType = new TypeToken<List<HaberKaynaklariModel>>(){}.getType();
        mContent = JSONUtils.convertToListObj(json, listType);
        return mContent;
    }
}

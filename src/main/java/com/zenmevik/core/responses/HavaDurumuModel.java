/*
 * Holds one record of seven string fields and parses a JSON array of those records into a list
 * through JSONUtils.
 */
package com.zenmevik.core.responses;

import com.google.gson.reflect.TypeToken;
import com.zenmevik.core.utils.JSONUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HavaDurumuModel {
    public String max;
    public String min;
    public String sehir;
    public String nem;
    public String basinc;
    public String durum;
    public String tarih;

    public static List<HavaDurumuModel> parseJSON(String json)   {
        List<HavaDurumuModel> mContent = new ArrayList<>();
        // Built as an anonymous subclass so the element type HavaDurumuModel survives erasure and
        // reaches the converter intact.
        Type listType = new TypeToken<List<HavaDurumuModel>>(){}.getType();
        mContent = JSONUtils.convertToListObj(json, listType);
        return mContent;
    }
}

/*
 * Holds two string fields and turns a JSON array of such pairs into a list by passing JSONUtils a
 * runtime list type.
 */
package com.zenmevik.core.responses;

import com.google.gson.reflect.TypeToken;
import com.zenmevik.core.utils.JSONUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TarihSaatModel {
    public String Tarih;
    public String Saat;
    public static List<TarihSaatModel> parseJSON(String json)   {
        List<TarihSaatModel> mContent = new ArrayList<>();
        // The anonymous subclass records TarihSaatModel as the element type despite erasure.
        Type listType = new TypeToken<List<TarihSaatModel>>(){}.getType();
        mContent = JSONUtils.convertToListObj(json, listType);
        return mContent;
    }

}

package com.zenmevik.mobile.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class JSONUtils {
    /**
     * One shared Gson instance; every method is synchronized on the class, so conversions run one
     * at a time.
     */
    public static Gson gson = new Gson();

    /**
     * Method for converting Object to the JSON String
     * @param obj Normal objects
     * @return JSON String
     */
    public static synchronized String convertToJsonString(Object obj) {
        String retVal = gson.toJson(obj);
        return retVal;
    }

    /**
     * Method for converting JsonString to the Objects
     * @param jsonString json string - objects
     * @param cls DataUser.class
     * @return Objects
     */
    @SuppressWarnings("rawtypes")
    public static synchronized Object convertToObjc(String jsonString, Class cls) {
        // Returns Object, so callers must cast to cls; malformed JSON makes Gson throw
        // JsonSyntaxException.
        return gson.fromJson(jsonString, cls);
    }

    /**
     * Method for converting JsonString to the objects
     * @param jsonString json string - objects
     * @param listType of Objects.class
     * @param <T> generic types (Type of objects)
     * @return list of objects
     */
    @SuppressWarnings("unused")
    public static synchronized <T> List<T> convertToListObj(String jsonString, Type listType) {
        // listType must be a full generic type, such as one from TypeToken.getType(); a raw List
        // class loses the element type.
        List<T> clsList = gson.fromJson(jsonString, listType);
        return clsList;
    }

    /**
     * Method for converting JsonString to an object of the token's type
     * @param jsonString json string - objects
     * @param typeToken type of the resulting object
     * @return Object
     */
    public static synchronized Object convertToObjc(String jsonString, TypeToken typeToken) {
        // Same as the Class overload but keeps generic type information from the token.
        return gson.fromJson(jsonString, typeToken.getType());
    }
}

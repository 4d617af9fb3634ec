/*
 * Wraps two shared Gson instances, one compact and one pretty-printing, behind static helpers that
 * turn objects into JSON text and parse JSON from strings or files. Every method is synchronized
 * on the class, so calls run one at a time. All parsing helpers except convertToListObj go through
 * a JsonReader set to lenient, which accepts input that strict JSON rejects, such as unquoted
 * names.
 */
package com.zenmevik.core.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.FileReader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

public class JSONUtils {
    public static Gson gson = new Gson();
    public static Gson formattedGson = new GsonBuilder().setPrettyPrinting().create();

    public synchronized static String convertToJsonString(Object obj) {
        String retVal = gson.toJson(obj);

        return retVal;
    }

    /**
     * Serializes by the given cls rather than by obj's runtime class when choosing the type
     * adapter.
     */
    public synchronized static String convertToJsonString(Object obj, Class cls) {
        String retVal = gson.toJson(obj, cls);

        return retVal;
    }

    public synchronized static <T> T convertToObjc(String json, Class<T> cls) {
        // new StringReader throws NullPointerException for a null json string.
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.setLenient(true);

        return gson.fromJson(reader, cls);
    }

    public synchronized static <T> T convertToObjc(String json, TypeToken<T> token) {
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.setLenient(true);

        return gson.fromJson(reader, token.getType());
    }

    public synchronized static <T> T fromJson(String json, Class<T> cls) {
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.setLenient(true);

        return gson.fromJson(reader, cls);
    }

    public synchronized static <T> T fromJson(String json, Type type) {
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.setLenient(true);

        return gson.fromJson(reader, type);
    }

    public synchronized static <T> T fromFile(String path, Class<T> cls) throws Exception {
        // try-with-resources closes the reader and its FileReader whether parsing succeeds or
        // throws.
        try (JsonReader reader = new JsonReader(new FileReader(path))) {
            reader.setLenient(true);

            return gson.fromJson(reader, cls);
        }
    }

    public synchronized static <T> T fromFile(String path, Type type) throws Exception {
        try (JsonReader reader = new JsonReader(new FileReader(path))) {
            reader.setLenient(true);

            return gson.fromJson(reader, type);
        }
    }

    public synchronized static <T> List<T> convertToListObj(String json, Type listType){
        // Parses the string with Gson directly instead of through an explicitly lenient reader;
        // listType should be a parameterized List type, for example one taken from a TypeToken.
        List<T> list = gson.fromJson(json, listType);

        return list;
    }

    public synchronized static String convertToJsonFormattedString(Object obj) {
        String retVal = formattedGson.toJson(obj);

        return retVal;
    }
}

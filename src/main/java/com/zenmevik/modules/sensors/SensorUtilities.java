/*
 * Helpers built on org.json: recursive conversion of a JSON object into plain nested Maps and
 * Lists, and a check that text parses as a JSON object or array.
 */
package com.zenmevik.modules.sensors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorUtilities {
    public static Map<String, Object> jsonToMap(String aJsonData) throws JSONException {

        JSONObject tJsonObject = new JSONObject(aJsonData);
        return jsonToMap(tJsonObject);

    }

    public static Map<String, Object> jsonToMap(JSONObject aJsonData) throws JSONException {

        Map<String, Object> retMap = new HashMap<String, Object>();

        // When given the JSONObject.NULL sentinel, this returns an empty map instead of converting
        // it.
        if (aJsonData != JSONObject.NULL) {
            retMap = toMap(aJsonData);
        }
        return retMap;
    }

    /**
     * Nested objects become maps and nested arrays become lists at any depth. Other values stay as
     * get returns them. For example, {"a":[1,{"b":2}]} becomes {a=[1,{b=2}]}.
     */
    public static Map<String, Object> toMap(JSONObject aObject) throws JSONException {
        Map<String, Object> tMap = new HashMap<String, Object>();

        Iterator<String> tKeysItr = aObject.keys();
        while (tKeysItr.hasNext()) {
            String key = tKeysItr.next();
            Object o = aObject.get(key);
            if (o instanceof JSONArray) {
                o = toList((JSONArray) o);
            } else if (o instanceof JSONObject) {
                o = toMap((JSONObject) o);
            }
            tMap.put(key, o);
        }
        return tMap;
    }

    /**
     * Keeps element order and converts nested values the same way toMap does.
     */
    public static List<Object> toList(JSONArray tArray) throws JSONException {
        List<Object> tList = new ArrayList<Object>();
        for (int i = 0; i < tArray.length(); i++) {
            Object o = tArray.get(i);
            if (o instanceof JSONArray) {
                o = toList((JSONArray) o);
            } else if (o instanceof JSONObject) {
                o = toMap((JSONObject) o);
            }
            tList.add(o);
        }
        return tList;
    }

    /**
     * Object parsing is tried first, then array parsing. Text that fails both, such as an empty or
     * blank string, returns false.
     */
    public static boolean isJSONValid(String aData) {
        try {
            new JSONObject(aData);
        } catch (JSONException ex) {
            try {
                new JSONArray(aData);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Holds one key-to-text map loaded from JSON and answers lookups from it, returning "N/A" for any
 * key the map lacks.
 */
package com.zenmevik.modules.language;

import com.zenmevik.core.utils.JSONUtils;

import java.util.concurrent.ConcurrentHashMap;

public class LanguageManager {
    public static LanguageManager instance = null;
    private static ConcurrentHashMap<String, String> localizedStringHash;

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    public void init(String json) throws Exception {
        // init must run before getLocalizedValue, because the map stays null until then; calling
        // it again replaces the whole map.
        localizedStringHash = JSONUtils.fromFile(json, new ConcurrentHashMap<String, String>().getClass());
    }

    public String getLocalizedValue(String key) {
        String value = localizedStringHash.get(key);
        if (value == null) {
            value = "N/A";
        }
        return value;
    }
}

package com.zenmevik.commonlibrary.models;

import java.util.concurrent.ConcurrentHashMap;

/**
 * String key-to-value map for one language item id, held in a concurrent map.
 */
public class LanguageModel {
    public int itemId;
    public ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();
}

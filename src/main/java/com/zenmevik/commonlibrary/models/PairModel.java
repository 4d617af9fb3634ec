package com.zenmevik.commonlibrary.models;

/**
 * Simple string key-value pair. Both fields start null.
 */
public class PairModel {

    public String key;
    public String value;
}

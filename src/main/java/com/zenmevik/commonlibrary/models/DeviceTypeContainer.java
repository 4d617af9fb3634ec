/*
 * Pairs an integer kind with a concurrent map from string keys to device groups.
 */
package com.zenmevik.commonlibrary.models;

import java.util.concurrent.ConcurrentHashMap;

public class DeviceTypeContainer {
    public ConcurrentHashMap<String, DeviceGroupModel> dataHash = new ConcurrentHashMap<>();
    public int kind;
}

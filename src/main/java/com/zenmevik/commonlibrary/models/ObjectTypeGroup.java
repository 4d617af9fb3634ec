package com.zenmevik.commonlibrary.models;

import java.util.HashMap;

/**
 * Leaf level of the device tree: devices keyed by integer.
 */
public class ObjectTypeGroup {
    public HashMap<Integer, DeviceModel> dataHash = new HashMap<>();
}

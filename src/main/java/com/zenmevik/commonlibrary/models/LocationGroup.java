package com.zenmevik.commonlibrary.models;

import java.util.HashMap;

/**
 * Middle level of the device tree in DatabaseDumpModel: integer keys to object-type groups.
 */
public class LocationGroup {
    public HashMap<Integer, ObjectTypeGroup> dataHash = new HashMap<>();
}

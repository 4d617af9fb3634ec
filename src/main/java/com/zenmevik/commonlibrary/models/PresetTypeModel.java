package com.zenmevik.commonlibrary.models;

import java.util.HashMap;

/**
 * Groups the presets of one type id in a map keyed by integer.
 */
public class PresetTypeModel {
    public int mId;
    public HashMap<Integer, PresetModel> presets = new HashMap<>();
}

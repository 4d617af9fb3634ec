package com.zenmevik.commonlibrary.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serializable scenario with display and access fields and device steps grouped by location, keyed
 * by integer.
 */
public class ScenarioModel implements Serializable {
    public int id;
    public int langID;
    public int icon;
    public int visibility;
    public int viewOrder;
    public int authLevel;
    public int propertyType;
    public String name;
    public HashMap<Integer, ScenarioLocation> locations = new HashMap<>();

    /**
     * Static nested class, so it serializes without an enclosing ScenarioModel. Its device list
     * holds ScenarioDevicesModel, which is also Serializable, so the whole scenario can be
     * serialized.
     */
    public static class ScenarioLocation implements Serializable {
        public int Id;
        public int LangId;
        public List<ScenarioDevicesModel> devices = new ArrayList<>();
    }

}

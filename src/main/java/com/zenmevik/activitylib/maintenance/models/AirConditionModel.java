package com.zenmevik.activitylib.maintenance.models;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One model of a brand: its functions keyed by name, in the order they were added.
 */
public class AirConditionModel {
    public String modelName;
    public Map<String, AirConditionFunctionModel> funcCommand = new LinkedHashMap<String, AirConditionFunctionModel>();

    public AirConditionModel(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }
}

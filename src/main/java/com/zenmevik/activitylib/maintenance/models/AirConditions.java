package com.zenmevik.activitylib.maintenance.models;

import java.util.ArrayList;
import java.util.List;

/**
 * An air-conditioner brand with its models.
 */
public class AirConditions {
    public String name;
    public List<AirConditionModel> airModelList = new ArrayList<AirConditionModel>();

    public AirConditions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

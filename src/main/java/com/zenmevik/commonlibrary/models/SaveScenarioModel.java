/*
 * Scenario save request: a name plus a list of devices. Each device is given as a string id,
 * action type and set value.
 */
package com.zenmevik.commonlibrary.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaveScenarioModel implements Serializable {
    public String name;
    public List<ScenarioDevices> scenarioDevices = new ArrayList<>();

    /**
     * Static and Serializable, so it serializes without an enclosing instance.
     */
    public static class ScenarioDevices implements Serializable {
        public String deviceId;
        public String deviceActionType;
        public String deviceSetValue;
    }
}

/*
 * Request naming a scenario id and an action type, both strings.
 */
package com.zenmevik.core.requests.models;

public class ScenarioRequestModel {
    public String id;
    public String actionType;
}

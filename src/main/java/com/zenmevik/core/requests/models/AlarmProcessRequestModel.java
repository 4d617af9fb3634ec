/*
 * Request naming an alarm id with an action type and value, all strings.
 */
package com.zenmevik.core.requests.models;

public class AlarmProcessRequestModel {
    public String id;
    public String actionType;
    public String actionValue;
}

/*
 * Alarm status: id, event type, play time and ring path.
 */
package com.zenmevik.core.requests.models;

public class GetAlarmStatus {

    public int id;

    public int eventType;

    public int playTime;

    public String ringPath;
}

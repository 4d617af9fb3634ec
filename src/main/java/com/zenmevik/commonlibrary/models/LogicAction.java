package com.zenmevik.commonlibrary.models;

/**
 * Logic action with an id, a name, a device type and a string parameter.
 */
public class LogicAction {
    public int id;
    public String name;
    public int deviceType;
    public String param;
}

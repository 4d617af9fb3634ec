package com.zenmevik.commonlibrary.models;

/**
 * Resource preset with an id, a name, an integer type and a path string.
 */
public class ResourcePresetModel {
    public int id;
    public String name;
    public int type;
    public String path;
}

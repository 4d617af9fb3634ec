/*
 * Setting row: key, value, an isResource int flag and an auth level.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBSettingsModel {
    public int id;
    public String key;
    public String value;
    public int isResource;
    public int authLevel;
}

/*
 * Asset row with a name, a path string and an int type.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBResourcesAssetsModel {
    public int id;
    public String name;
    public String path;
    public int type;
}

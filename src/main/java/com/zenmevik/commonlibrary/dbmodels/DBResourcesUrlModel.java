/*
 * URL resource row with wsType and type ints, notes, value and auth level.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBResourcesUrlModel {
    public int id;
    public int wsType;
    public String notes;
    public String value;
    public int type;
    public int authLevel;
}

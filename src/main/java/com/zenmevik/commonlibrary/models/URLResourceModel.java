package com.zenmevik.commonlibrary.models;

/**
 * URL resource with fields that track whether its last update succeeded and when. It starts as
 * succeeded at time 0.
 */
public class URLResourceModel {
    public int id;
    public int type;
    public String value;
    public int wsType;
    public int authLevel;

    public Boolean lastUpdateOK = true;
    public long lastUpdateDateTime = 0;
}

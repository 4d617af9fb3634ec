/*
 * Contact row holding a number, image and RTSP addresses, plus language, order, visibility and
 * auth level ints.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBContactModel {
    public int id;
    public String name;
    public String number;
    public int propertyType;
    public int iconResourcesId;

    public String imgUrl;
    public String rtspUrl;

    public int langId;
    public int viewOrder;
    public int visibility;
    public int authLevel;
}

/*
 * Plain data holder for a camera resource: its name, internal and external IP, ordering,
 * visibility and access level.
 */
package com.zenmevik.commonlibrary.models;

public class CameraResourceModel {
    public int id;
    public String name;
    public String IP;
    public String externalIP;
    public int icon;
    public int viewOrder;
    public int visibility;
    public int langId;
    public int authLevel;
}

/*
 * Preset row; presetType is an int kind code, and presetId is a separate int from the row id.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBPresetModel {
    public int id;
    public String presetName;
    public String definition;
    public int presetType;
    public int languageId;
    public int iconResourcesId;
    public int viewOrder;
    public int visibility;
    public int authLevel;
    public int presetId;
}

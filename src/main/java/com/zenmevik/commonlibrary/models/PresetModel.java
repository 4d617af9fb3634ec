package com.zenmevik.commonlibrary.models;

/**
 * Preset entry with m-prefixed public fields for ids, language, access, icon, visibility,
 * definition, name, view order and type.
 */
public class PresetModel {

    public int mId;
    public int mPresetId;
    public int mLangId;
    public int mAuthLevel;
    public int mIcon;
    public int mVisibility;
    public String mDefinition;
    public String mPresetName;
    public int mViewOrder;
    public int mPresetType;
}

/*
 * Preset language row with language and country codes, visibility and auth level.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBPresetLanguagesModel {
    public int id;
    public String languageCode;
    public String countryCode;
    public int visibility;
    public int authLevel;
}

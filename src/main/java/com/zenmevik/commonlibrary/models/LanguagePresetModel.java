package com.zenmevik.commonlibrary.models;

/**
 * Language preset with two code strings, an access level and a visibility value.
 */
public class LanguagePresetModel {
    public int id;
    public String lCode;
    public String cCode;
    public int authLevel;
    public int visibility;
}

package com.zenmevik.commonlibrary.models;

/**
 * Menu function entry tied to its menu through menuId, with its type, language and visibility.
 */
public class MenuFunctionModel {
    public int id;
    public String name;
    public int icon;
    public int menuId;
    public int type;
    public int langId;
    public int visibility;
}

/*
 * Row pairing an item id with language, country and a value string.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBLanguagesModel {
    public int id;
    public int itemId;
    public String language;
    public String country;
    public String value;
}

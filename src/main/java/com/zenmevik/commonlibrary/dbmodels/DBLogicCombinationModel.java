/*
 * Logic combination row with a name, value, itemOrder and description.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBLogicCombinationModel {
    public int id;
    public String name;
    public String value;
    public int itemOrder;
    public String description;
}

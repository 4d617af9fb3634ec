/*
 * Logic action row carrying a logicCombId, an itemOrder, a device id and type, and a params
 * string.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBLogicActionsModel {
    public int id;
    public String name;
    public int itemOrder;
    public int logicCombId;
    public int deviceType;
    public int deviceId;
    public String params;
    public String description;
}

/*
 * Door module logic action row with a type, name, value, camera link and order.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBLogicActionDoorModulModel {
    public int id;
    public int type;
    public String name;
    public String value;
    public String camLink;
    public int viewOrder;
}

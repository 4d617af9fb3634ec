/*
 * Logic rule row: a read address, an int condition and a compare value, with device and naming
 * fields.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBLogicRulesModel {
    public int logicRuleId;
    public String readAddress1;
    public int logicCondition;
    public String compareValue;
    public int deviceID;
    public String description;
    public int deviceType;
    public String name;
}

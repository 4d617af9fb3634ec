/*
 * Holds the table and column names of the user table, plus the strings stored in its active
 * column, so all callers share one spelling. Nothing here touches a database.
 */
package com.zenmevik.commonlibrary.tables;

public class Users {

    public static final String TABLE_NAME = "user";

    //Colums=================================
    public static final String ID = "id";
    public static final String USER_NAME = "userName";
    public static final String USER_PASSWORD = "userPassword";
    public static final String IP_ADDRESS = "internalIp";
    public static final String EXTERNAL_IP_ADDRESS = "externalIp";
    public static final String PORT_NUMBER = "connPort";
    public static final String CONNECTION_NAME = "connTitle";
    public static final String ACTIVE = "active";
    public static final String PANEL_NAME = "panel_name";

    public static final String USER_ACTIVE_VALUE = "1";
    public static final String USER_PASSIVE_VALUE = "0";

}

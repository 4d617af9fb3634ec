/*
 * User row with auth, status and type ints, a connection limit, contact and password strings, and
 * the last connection time as a long.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBUsersModel {
    public int id;
    public int authLevel;
    public int status;
    public int userType;

    public int authDetail;
    public int maxConnectionLimit;
    public String userDetail;
    public String name;
    public String mail;
    public String password;

    public int notification;
    public String ConnectionToken;
    public long lastConnectionTime;
    public String ConnectionType;
}

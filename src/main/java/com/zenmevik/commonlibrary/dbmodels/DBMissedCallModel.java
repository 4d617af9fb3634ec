/*
 * Missed call row; status is a boolean and time a string, unlike the int flags elsewhere.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBMissedCallModel {
    public int id;
    public String sipNumber;
    public String sipName;
    public String imageName;
    public String sipServer;
    public boolean status;
    public String time;
}

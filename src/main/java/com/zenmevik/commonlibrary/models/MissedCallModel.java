package com.zenmevik.commonlibrary.models;

/**
 * Missed call entry with its time as a string, the caller's SIP details, an image name and a
 * boolean status.
 */
public class MissedCallModel {
    public int id;
    public String time;
    public String sipServer;
    public String sipNumber;
    public String sipName;
    public String imageName;
    public boolean status;
}

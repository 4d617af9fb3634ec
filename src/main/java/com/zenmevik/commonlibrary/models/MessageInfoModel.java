/*
 * Details of one message. The time is kept both as a string and as a Date, and fromWho is an
 * integer.
 */
package com.zenmevik.commonlibrary.models;

import java.util.Date;

public class MessageInfoModel {
    public int id;
    public int status;
    public int senderId;
    public String content;
    public String link;
    public String time;
    public int fromWho;
    public Date date;
}

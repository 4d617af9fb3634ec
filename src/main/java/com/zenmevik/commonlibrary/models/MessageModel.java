/*
 * Message record with a read flag. isOpened is transient, so serializers that honor the modifier
 * drop it and it comes back false after a round trip.
 */
package com.zenmevik.commonlibrary.models;

import java.util.Date;

public class MessageModel {
    public int id;
    public int type;
    public int status;
    public int senderId;
    public String sender;
    public Date date;
    public String subject;
    public String content;
    public String link;
    public boolean isRead = false;
    public transient boolean isOpened = false;
}

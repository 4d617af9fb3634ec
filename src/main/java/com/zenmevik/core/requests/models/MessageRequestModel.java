/*
 * Message with id, status, type, time, date, senderId, fromWho, content and link, all held as
 * strings.
 */
package com.zenmevik.core.requests.models;

public class MessageRequestModel {
    public String id;
    public String status;

    public String type;

    public String time;
    public String date;
    public String senderId;
    public String fromWho;
    public String content;
    public String link;

}

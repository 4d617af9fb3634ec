/*
 * Message row; date is a mutable java.util.Date, so sharing one instance shares its changes.
 */
package com.zenmevik.commonlibrary.dbmodels;

import java.util.Date;

public class DBMessagesModel {
    public int id;
    public String subject;
    public String sender;
    public Date date;
    public String content;
    public int status;
    public String link;
    public int type;
}

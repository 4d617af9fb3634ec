package com.zenmevik.commonlibrary.models;

/**
 * SMTP entry that holds a name, an id and one parameter string.
 */
public class SMTPModel {

    public String smtpName;
    public int Id;
    public String param;
}

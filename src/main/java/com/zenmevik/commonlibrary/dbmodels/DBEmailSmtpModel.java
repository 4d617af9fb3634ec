/*
 * SMTP entry with a name and a params string, keyed by the capitalized Id.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBEmailSmtpModel {
    public int Id;
    public String smtpName;
    public String params;
}

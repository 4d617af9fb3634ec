/*
 * Informational message with a date, title, sender, text and a selection flag that starts false.
 */
package com.zenmevik.commonlibrary.models;

import java.util.Date;

public class InformationModel {
    public Date date;
    public String title;
    public String from;
    public String message;
    public boolean selected = false;
}

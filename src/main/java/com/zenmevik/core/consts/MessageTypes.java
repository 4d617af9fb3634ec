/*
 * Three message category codes: messages, announcements and information, numbered 1 to 3.
 */
package com.zenmevik.core.consts;

public class MessageTypes {
    public static final int MESSAGES = 1;
    public static final int ANNOUNCEMENT = 2;
    public static final int INFORMATION = 3;
}

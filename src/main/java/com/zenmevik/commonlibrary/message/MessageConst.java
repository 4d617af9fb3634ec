/*
 * Constants for the messaging module: JSON key names used with Gson's @SerializedName on the
 * message models, a cap on messages per user, and integer codes for message direction and read
 * status.
 */
package com.zenmevik.commonlibrary.message;

public class MessageConst {
    // Message user Model - JSON Constants
    public static final String MESSAGES = "messages";
    public static final String NAME = "name";
    /**
     * The title field is written under the JSON key "tag", so this constant's name and value
     * differ.
     */
    public static final String TITLE = "tag";
    public static final String ID = "id";
    public static final String SENDER_ID = "senderId";
    public static final String WHO = "fromWho";
    public static final String TIME = "time";
    public static final String DATE = "date";
    public static final String CONTENT = "content";
    public static final String STATUS = "status";
    public static final int MAX_USER_MESSAGE_COUNT = 20;
    public static final int OUTGOING_MESSAGE = 0;
    public static final int INCOMING_MESSAGE = 1;
    public static final int MESSAGE_STATUS_READ = 1;
    public static final int MESSAGE_STATUS_UNREAD = 0;
}

package com.zenmevik.commonlibrary.message;

import com.google.gson.annotations.SerializedName;

/**
 * One message of a message user's thread.
 */
public class MessageModel {
    @SerializedName(MessageConst.ID)
    public Integer id;
    @SerializedName(MessageConst.SENDER_ID)
    public Integer senderId;
    /**
     * MessageConst.OUTGOING_MESSAGE or INCOMING_MESSAGE.
     */
    @SerializedName(MessageConst.WHO)
    public int fromWho;
    @SerializedName(MessageConst.TIME)
    public String time;
    @SerializedName(MessageConst.DATE)
    public String date;
    @SerializedName(MessageConst.CONTENT)
    public String content;
    /**
     * MessageConst.MESSAGE_STATUS_READ or MESSAGE_STATUS_UNREAD.
     */
    @SerializedName(MessageConst.STATUS)
    public int status;
}

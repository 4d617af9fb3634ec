package com.zenmevik.commonlibrary.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds a message user and the messages belonging to it
 */
public class MessageUserModel {
    /**
     * Gson maps these fields by the MessageConst keys, so renaming a field leaves the JSON
     * unchanged.
     */
    @SerializedName(MessageConst.MESSAGES)
    public List<MessageModel> messages;
    @SerializedName(MessageConst.NAME)
    public String name;
    @SerializedName(MessageConst.TITLE)
    public String title;
    @SerializedName(MessageConst.ID)
    public Integer id;
}

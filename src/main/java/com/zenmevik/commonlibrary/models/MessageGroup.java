package com.zenmevik.commonlibrary.models;

import java.util.List;

// The model which holds messages
public class MessageGroup {
    /**
     * Null until assigned, because no empty list is created.
     */
    public List<MessageModel> messagesList;
}

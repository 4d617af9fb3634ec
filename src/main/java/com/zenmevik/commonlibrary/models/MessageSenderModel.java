package com.zenmevik.commonlibrary.models;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Message sender whose messages are kept in a concurrent map keyed by integer, so entries can be
 * added while others read.
 */
public class MessageSenderModel {
    public int id;
    public String name;
    public String tag;
    public int icon;
    public int langId;
    public ConcurrentHashMap<Integer, MessageInfoModel> subMessage = new ConcurrentHashMap<>();
}

/*
 * Base for tasks that run against one channel; subclasses implement run and use the context and
 * raw payload string stored at construction.
 */
package com.zenmevik.commonlibrary.netty;

import io.netty.channel.ChannelHandlerContext;

public abstract class ConnectionRunnable implements Runnable {

    public ChannelHandlerContext mContext;
    public String payload;

    public ConnectionRunnable(ChannelHandlerContext context, String jsonData) {
        this.mContext = context;
        this.payload = jsonData;
    }
}

/*
 * Lets a task be given a client channel id, passed as a boxed Integer.
 */
package com.zenmevik.commonlibrary.interfaces;

public interface BaseTaskInterface {
    void registerClientChannelID(Integer channelID);
}

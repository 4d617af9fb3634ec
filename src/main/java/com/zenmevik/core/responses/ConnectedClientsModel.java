/*
 * Reports connected clients as a count plus one entry per client, each with its address text,
 * alive time, login flag and channel state.
 */
package com.zenmevik.core.responses;

import java.util.ArrayList;
import java.util.List;

public class ConnectedClientsModel {
    /**
     * Set by callers on its own; the constructor leaves it 0 while list starts empty.
     */
    public int size;
    public List<ConnectedSingleClientModel> list;

    public ConnectedClientsModel() {
        this.list = new ArrayList<>();
    }

    public static class ConnectedSingleClientModel	{
        public String IP_PORT;
        public String AliveTime;
        public boolean isLogin;
        public boolean isChannelOpen;
        public boolean isChannelActive;
        public int ChannelHashCode;
    }
}

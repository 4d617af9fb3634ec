/*
 * Keeps one process-wide registry of open connections in a concurrent map, keyed by the hash code
 * of each Netty channel. Callers get the shared instance through getInstance. They look up a
 * ConnectionModel by the channel behind a handler context, and removeClientAndCloseChannel closes
 * a client's context and drops its entry. The class has no add method; the map is public.
 */
package com.zenmevik.commonlibrary.netty;

import android.annotation.SuppressLint;

import com.zenmevik.commonlibrary.BaseClient;

import io.netty.channel.ChannelHandlerContext;

import java.util.concurrent.ConcurrentHashMap;

/**
 * ConnectionController General Structure
 * Serverde index yönetimi
 */
public class ChannelConnectionController {
    /**
     * Created lazily on the first getInstance call and then reused.
     */
    private static ChannelConnectionController mInstance = null;
    @SuppressLint("UseSparseArrays")
    public ConcurrentHashMap<Integer, ConnectionModel> openedChannels = new ConcurrentHashMap<Integer, ConnectionModel>();

    private ChannelConnectionController() {
    }

    /**
     * Synchronized so two threads making the first call at once still create only one instance.
     */
    public static synchronized ChannelConnectionController getInstance() {
        if (mInstance == null) {
            mInstance = new ChannelConnectionController();
        }
        return mInstance;
    }

    @SuppressLint("UseSparseArrays")
    public ConcurrentHashMap<Integer, ConnectionModel> getOpenedChannels() {

        // The field is public and can be reassigned, so a null is replaced by a fresh empty map
        // rather than returned.
        if (openedChannels == null) {
            openedChannels = new ConcurrentHashMap<Integer, ConnectionModel>();
        }
        return openedChannels;
    }

    public ConnectionModel getChannelConnection(ChannelHandlerContext ctx) {

        // Uses the same key as removal, the channel's hash code, and returns null when that
        // channel has no entry.
        return openedChannels.get(ctx.channel().hashCode());
    }

    public void removeClientAndCloseChannel(BaseClient client) {

        // The context is closed before removal, and the key is taken from the same context's
        // channel, so both steps refer to one entry.
        client.getContext().close();
        this.openedChannels.remove(client.getContext().channel().hashCode());
    }

    public boolean haveConnections() {

        // Returns false both when the map is null and when it holds no entries.
        return openedChannels != null && !openedChannels.isEmpty();
    }
}

/*
 * Holds per-connection state for one Netty channel: its handler context, the owning client, a
 * session id, an authorization level and a subscription flag map keyed by flag id. The constructor
 * also creates a client description stamped with the start time and the remote address. Setting a
 * flag whose id is already stored replaces the earlier flag. The boolean setFlag only changes a
 * flag that is already present. The flag map is a plain HashMap with no synchronization.
 */
package com.zenmevik.commonlibrary.netty;

import android.annotation.SuppressLint;

import com.zenmevik.commonlibrary.BaseClient;
import com.zenmevik.core.enums.SubscriptionFlags;
import com.zenmevik.core.requests.models.ClientDescription;

import io.netty.channel.ChannelHandlerContext;

import java.util.Date;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class ConnectionModel {

    /**
     * Keyed by each flag's id, so at most one flag per id is kept.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, SubscriptionFlags.Flag> flags = new HashMap<Integer, SubscriptionFlags.Flag>();

    public ChannelHandlerContext ctx;
    public BaseClient client;
    public int sessionID;
    public int authorizationLevel;
    public ClientDescription mClientDescription;

    /**
     * The context's channel needs a remote address; if remoteAddress() returns null, the toString
     * call below throws.
     */
    public ConnectionModel(ChannelHandlerContext context, BaseClient client) {

        this.ctx = context;
        this.client = client;

        mClientDescription = new ClientDescription();
        mClientDescription.connectionStartTime = new Date();
        // Recorded once at construction, whereas getIp reads the channel's address again on every
        // call.
        mClientDescription.lastIP = context.channel().remoteAddress().toString();
    }

    public void setFlag(SubscriptionFlags.Flag flag) {

        this.flags.put(flag.id, flag);
    }

    public SubscriptionFlags.Flag getFlag(int flagId) {
        return this.flags.get(flagId);
    }

    /**
     * A null array throws; when ids repeat, the later flag in the array wins.
     */
    public void setFlags(SubscriptionFlags.Flag[] mflags) {

        for (SubscriptionFlags.Flag flag : mflags) {
            this.flags.put(flag.id, flag);
        }
    }

    public SubscriptionFlags.Flag[] getFlags() {

        // The order follows HashMap iteration, not insertion, and an empty map gives an empty
        // array.
        return this.flags.values().toArray(new SubscriptionFlags.Flag[0]);
    }

    public SubscriptionFlags.Flag getFlag(SubscriptionFlags flg) {
        return this.flags.get(flg.getFlagID());
    }

    public void setFlag(SubscriptionFlags flg, boolean value) {
        SubscriptionFlags.Flag flag = this.flags.get(flg.getFlagID());

        // An unknown flag id is ignored: no new flag is created and nothing signals the miss.
        if (flag != null) {
            flag.value = value;
        }
    }

    public String getIp() {
        String ip = ctx.channel().remoteAddress().toString();
        return ip;
    }

    public ClientDescription getClientDescription() {
        return mClientDescription;
    }
}

/*
 * Contract for a client connection built on Netty: implementers accept result models, take a
 * listener that receives results together with the channel context, and report a ConnectionState
 * on request. The nested listener interfaces let other code judge a channel's state or receive
 * results without knowing the client's concrete type.
 */
package com.zenmevik.commonlibrary.interfaces;

import com.zenmevik.core.models.BaseRequestContainerModel;

import io.netty.channel.ChannelHandlerContext;

public interface BaseClientInterface {
    /**
     * Each state carries a readable detail text, returned by getDetail.
     */
    enum ConnectionState {
        CONNECTION_ALIVE("Connection is still alive"),
        CONNECTION_NORMALY_CLOSED("Connection is closed normally"),
        CONNECTION_NON_RESPONSIVE("Connetion is not giving response t o ACK"),
        CONNECTION_FORCE_CLOSED("Connection force closed"),
        CONNECTION_STATE_ISNOT_MONITORED("Connection state is not monitored by any listener");

        private final String detail;

        ConnectionState(String detail) {
            this.detail = detail;
        }

        public String getDetail() {
            return detail;
        }
    }

    interface OnConnectionStateListener {
        /**
         * Returns a state for the given channel context, so the listener decides the state rather
         * than just being told it.
         */
        ConnectionState OnConnectionState(ChannelHandlerContext channel);
    }

    interface OnClientResultListener {
        <T> void OnResult(BaseRequestContainerModel<T> baseResultContainerModel, ChannelHandlerContext channel);
    }

    <T> void OnResult(BaseRequestContainerModel<T> model);

    void setOnClientResultListener(OnClientResultListener listener);

    /**
     * CONNECTION_STATE_ISNOT_MONITORED is among the states this can report.
     */
    ConnectionState checkConnectionState();

}

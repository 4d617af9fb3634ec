/*
 * Connection-status implementation whose isConnect returns false on every call.
 */
package com.zenmevik.mobile.network;

public class NetworkController implements INetworkController {
    @Override
    public boolean isConnect() {
        return false;
    }
}

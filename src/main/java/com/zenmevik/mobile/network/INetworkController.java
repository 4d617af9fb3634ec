/*
 * Contract exposing a single boolean connection-status query, isConnect.
 */
package com.zenmevik.mobile.network;

public interface INetworkController {
    boolean isConnect();
}

/*
 * Callbacks reporting a connection established, lost, or being checked.
 */
package com.zenmevik.activitylib.maintenance.network;

public interface NetworkMonitorListener {
    void connectionEstablished();

    void connectionLost();

    void connectionCheckInProgress();
}

/*
 * Receives ClientConnector connection-state callbacks. Only OnDataReceived has a body: it logs
 * each incoming message, parses it as JSON and reads meta.requestType as an integer, comparing it
 * with 1 and then 16. Every other callback has an empty body.
 */
package com.zenmevik.activitylib.maintenance.network;

import com.orhanobut.logger.Logger;
import com.zenmevik.core.utils.ClientConnector;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerConnectionListener implements ClientConnector.ConnectionStateListener {

    @Override
    public void OnDataReceived(String msg) {
        // Logs the raw message at error level before parsing.
        Logger.e("onDataReceived - " + msg);

        try {
            JSONObject obj = new JSONObject(msg);
            // requestType is read as a string and then parsed; a non-numeric value throws
            // NumberFormatException, which the catch below does not handle.
            if (Integer.parseInt(obj.getJSONObject("meta").getString("requestType").toString()) == 1) {

            } else if (Integer.parseInt(obj.getJSONObject("meta").getString("requestType").toString())
                    == 16) {

            }
        } catch (JSONException e) {
            // Malformed JSON or a missing meta object or requestType field ends up here and is
            // only logged.
            Logger.e("Error:" + e);
        }
    }

    @Override
    public void OnListenerStoped() {
    }

    @Override
    public void OnListenerStarted() {
    }

    @Override
    public void OnDisconnected() {
    }

    @Override
    public void OnConnected() {
    }

    @Override
    public void OnConnectionTry(int attemptCount) {
    }

    @Override
    public void OnConnectionLost() {
    }

    @Override
    public void OnRequestTypeReceived(int requestType) {
    }

    @Override
    public void OnLoginSuccess() {
    }

    @Override
    public void OnLoginFail() {
    }

    @Override
    public void OnException(String ex) {
    }


}

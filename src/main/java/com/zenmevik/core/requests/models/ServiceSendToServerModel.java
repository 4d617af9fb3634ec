/*
 * Wraps a single data string sent to the server.
 */
package com.zenmevik.core.requests.models;

public class ServiceSendToServerModel{
    public String data;
}

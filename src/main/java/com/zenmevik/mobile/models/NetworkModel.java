/*
 * Plain holder of connection name, port, IPs and credentials, all strings.
 */
package com.zenmevik.mobile.models;

public class NetworkModel {
    public String connectionName;
    public String port;
    public String remoteIP;
    public String localIP;
    public String userName;
    public String password;
}

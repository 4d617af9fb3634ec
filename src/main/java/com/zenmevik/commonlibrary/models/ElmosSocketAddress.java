/*
 * Holds an IP address and a port, both kept as strings, with getters and setters.
 */
package com.zenmevik.commonlibrary.models;

public class ElmosSocketAddress {

    private String mIPAddress;
    private String mPort;

    /**
     * Goes through the setters, so a subclass that overrides them also sees the constructor
     * values. The port is never converted to a number.
     */
    public ElmosSocketAddress(String aIPAddress, String aPort) {
        setIPAddress(aIPAddress);
        setPort(aPort);
    }

    public String getIPAddress() {
        return mIPAddress;
    }

    public void setIPAddress(String mIPAddress) {
        this.mIPAddress = mIPAddress;
    }

    public String getPort() {
        return mPort;
    }

    public void setPort(String mPort) {
        this.mPort = mPort;
    }

}

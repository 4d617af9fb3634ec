/*
 * Callbacks for connection changes and received data: KNX address and value as strings, an INOUT
 * snapshot, bus status and the IO service version.
 */
package com.zenmevik.commonlibrary.knx;

public interface ListenerElmos {
    public abstract void connect();
    public abstract void tryConnect();
    public abstract void disconnect();
    public abstract void receivedKNX(String aKNXAddress, String aValue);
    public abstract void receivedInOut(INOUT aInOut);
    public abstract void receivedKNXBusStatus(boolean isKNXBusOk);
    public abstract void receivedIOServiceVersion(int aInt);
}

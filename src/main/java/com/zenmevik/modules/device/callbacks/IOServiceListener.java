/*
 * Callback contract for a service's connection state changes and for plain boolean or integer
 * values.
 */
package com.zenmevik.modules.device.callbacks;

public interface IOServiceListener {
    public void connect() ;
    public void disconnect() ;
    public void tryConnect() ;
    public void action(boolean aValue);
    public void action(int aValue);

}

/*
 * Callbacks keyed by an int id for connect, disconnect, reconnect attempts, device info and
 * actions.
 */
package com.zenmevik.modules.eio;

public interface ActionEIOListener
{
    void connected(int aId);

    void disconnect(int aId);

    void info(int aId,String aMac, String aFirmwareVersion);

    void action(int aId, String aKey, int aValue, int aSpeed);

    void tryConnect(int id);
}

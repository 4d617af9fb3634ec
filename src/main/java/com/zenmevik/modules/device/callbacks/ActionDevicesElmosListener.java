/*
 * Callback contract for a device link that carries address and value events with a KNX event,
 * connection state changes, and plain boolean or integer values.
 */
package com.zenmevik.modules.device.callbacks;

import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.modules.device.knx.KNXEvent;

public interface ActionDevicesElmosListener {

    public void action(DeviceModel aDevice, String aAddress,
                       String aValue, KNXEvent aEvent);
    public void connect() ;
    public void disconnect() ;
    public void tryConnect() ;
    public void action(boolean aValue);
    public void action(int aValue);

}

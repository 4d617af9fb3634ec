/*
 * Callback contract for EIO device events: connection state per device ID, module name and version
 * info, and value changes tied to a device model.
 */
package com.zenmevik.modules.device.callbacks;

import com.zenmevik.commonlibrary.models.DeviceModel;

public interface ActionDevicesEIOListener {

    public void action(DeviceModel aDevice,int aDeviceEIOID, String aEIOAddress, String aEIOValue,
                       int aReadAddressID) ;
    public void tryConnect(int deviceID) ;
    public void info(int aEioID, String aEioName, String aEioVersion) ;
    public void disconnect(int deviceID) ;
    public void connected(int deviceID) ;

}

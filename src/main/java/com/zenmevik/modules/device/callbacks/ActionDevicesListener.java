/*
 * Single-callback contract that delivers a device event for a device model and its numeric ID.
 */
package com.zenmevik.modules.device.callbacks;

import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.modules.device.DeviceEvent;

public interface ActionDevicesListener {
    public void action(DeviceModel aDevice,int aDeviceID, DeviceEvent aEvent) ;

}

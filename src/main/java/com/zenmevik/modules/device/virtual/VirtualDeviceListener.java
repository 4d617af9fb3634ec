/*
 * Receives an address, a value and the device model they concern.
 */
package com.zenmevik.modules.device.virtual;

import com.zenmevik.commonlibrary.models.DeviceModel;

public interface VirtualDeviceListener
{
    void onReceived(String aAddress, String aValue, DeviceModel aDeviceModel);
}

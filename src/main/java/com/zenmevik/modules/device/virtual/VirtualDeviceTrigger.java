/*
 * Implemented by VirtualDeviceModule, which queues each trigger for its listeners.
 */
package com.zenmevik.modules.device.virtual;

import com.zenmevik.commonlibrary.models.DeviceModel;

public interface VirtualDeviceTrigger
{
    void onTrigger(String aAddress, String aValue, DeviceModel aDeviceModel);
}

/*
 * Base task that captures a device model, a type ID and an event when it is constructed, so that a
 * subclass's run() can act on them later, for example on an executor.
 */
package com.zenmevik.modules.device.callbacks;

import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.modules.device.DeviceEvent;

public abstract class RunnableDevice implements Runnable {
    protected DeviceModel mDevice;
    protected int mDeviceTypeID;
    protected DeviceEvent mEvent;

    public RunnableDevice(DeviceModel aDevice, int aDeviceTypeID, DeviceEvent aEvent) {
        mDevice = aDevice;
        mDeviceTypeID = aDeviceTypeID;
        mEvent = aEvent;
    }
}

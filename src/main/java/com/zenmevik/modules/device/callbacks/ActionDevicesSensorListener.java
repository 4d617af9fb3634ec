/*
 * Callback contract for sensor readings (meter, color and presence values by sensor type) and for
 * version reports.
 */
package com.zenmevik.modules.device.callbacks;

import com.zenmevik.commonlibrary.models.DeviceModel;

public interface ActionDevicesSensorListener {

    public void action(DeviceModel aDevice, int aDeviceSensorType, String aMeterValue, String aColorValue, boolean aPresenceValue) ;

    public void onVersion(String aVersionName) ;

}

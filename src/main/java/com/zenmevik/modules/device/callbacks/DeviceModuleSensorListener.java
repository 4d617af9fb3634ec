/*
 * Callback that reports a version string as its single value.
 */
package com.zenmevik.modules.device.callbacks;

public interface DeviceModuleSensorListener {
         public void onVersion(String aValue);
}

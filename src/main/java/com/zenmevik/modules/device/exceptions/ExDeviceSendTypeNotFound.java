/*
 * Checked exception naming a device ID whose send value type could not be resolved, with a fixed
 * explanatory message.
 */
package com.zenmevik.modules.device.exceptions;

public class ExDeviceSendTypeNotFound extends Exception {
    private static final String EXCEPTION_DETAIL = "We could not find any devices send value type to be used. Check that the devices send value type !!!";
    private int mDeviceID;
    public ExDeviceSendTypeNotFound(int aDeviceID) {
        mDeviceID = aDeviceID;
    }

    public ExDeviceSendTypeNotFound(String aDeviceID) {
        // The ID must be decimal text, or Integer.parseInt throws NumberFormatException.
        mDeviceID = Integer.parseInt(aDeviceID);
    }

    @Override
    public String getMessage() {
        // No superclass message is ever set, so only the local part appears. For example, ID 12
        // gives "Device ID: 12 Message:" plus the detail text.
        return getLocalMessage() + (super.getMessage() != null ? super.getMessage() : "");
    }

    private String getLocalMessage() {
        return "Device ID: " + mDeviceID + " Message:" + EXCEPTION_DETAIL;
    }
}

/*
 * Checked exception naming a device ID whose device type could not be resolved, with a fixed
 * message.
 */
package com.zenmevik.modules.device.exceptions;

public class ExDeviceTypeNotFound extends Exception {
    private static final String EXCEPTION_DETAIL = "We could not find any devices type to be used. Check that the devices type !";
    private int mDeviceID;
    public ExDeviceTypeNotFound(int aDeviceID) {
        mDeviceID =aDeviceID;
    }

    public ExDeviceTypeNotFound(String aDeviceID) {
        // Integer.parseInt throws NumberFormatException if the string is not a decimal integer.
        mDeviceID =Integer.parseInt(aDeviceID);
    }
    @Override
    public String getMessage() {
        // The superclass message is always null here, so the ternary adds an empty string rather
        // than "null".
        return getLocalMessage()+(super.getMessage() == null ? "" : super.getMessage());
    }

    private String getLocalMessage() {
        return "Device ID: "+mDeviceID+" Message:"+EXCEPTION_DETAIL;
    }
}

/*
 * Checked exception for a device ID that could not be found. Its message is built only from the ID
 * and a fixed detail text.
 */
package com.zenmevik.modules.device.exceptions;

public class ExDeviceNotFound extends Exception {

    private static final String EXCEPTION_DETAIL = "We could not find any devices to be used. Check that the devices are added to the system(system Database)!";
    private int mDeviceID;

    public ExDeviceNotFound(int aDeviceID) {
        mDeviceID = aDeviceID;
    }

    public ExDeviceNotFound(String aDeviceID) {
        // A non-numeric string makes Integer.parseInt throw NumberFormatException here.
        mDeviceID = Integer.parseInt(aDeviceID);
    }

    @Override
    public String getMessage() {
        // The superclass message is not used at all, so for ID 3 the result is just "Device ID: 3
        // Message:" followed by the detail text.
        return getLocalMessage();
    }

    private String getLocalMessage() {
        return "Device ID: " + mDeviceID + " Message:" + EXCEPTION_DETAIL;
    }

}

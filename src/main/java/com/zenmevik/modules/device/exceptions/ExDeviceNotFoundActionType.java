/*
 * Checked exception tied to a device ID, with a message built from the ID and the same fixed
 * device-lookup text.
 */
package com.zenmevik.modules.device.exceptions;

public class ExDeviceNotFoundActionType extends Exception{

    private static final String EXCEPTION_DETAIL = "We could not find any devices to be used. Check that the devices are added to the system(system Database)!";
    private int mDeviceID;

    public ExDeviceNotFoundActionType(int aDeviceID) {
        mDeviceID = aDeviceID;
    }

    public ExDeviceNotFoundActionType(String aDeviceID) {
        // Integer.parseInt throws NumberFormatException for text that is not a decimal integer.
        mDeviceID = Integer.parseInt(aDeviceID);
    }

    @Override
    public String getMessage() {
        // Neither constructor passes a message to Exception, so super.getMessage() is null. The
        // check keeps the word "null" from being appended.
        return getLocalMessage() + (super.getMessage() != null ? super.getMessage() : "");
    }

    private String getLocalMessage() {
        return "Device ID: " + mDeviceID + " Message:" + EXCEPTION_DETAIL;
    }
}

/*
 * Checked exception carrying a numeric device ID. Its message puts the ID and a fixed
 * device-lookup text in front of the caller's own message.
 */
package com.zenmevik.modules.device.exceptions;

public class ExDeviceModel extends Exception {
    private static final String EXCEPTION_DETAIL = "We could not find any devices to be used. Check that the devices are added to the system(system Database)! ";
    private int mDeviceID;

    public ExDeviceModel(int aDeviceID) {

        this(aDeviceID, "");
    }

    public ExDeviceModel(String aDeviceID) {

        this(aDeviceID, "");
    }

    public ExDeviceModel(int aDeviceID, String aLocalMessage) {
        super(aLocalMessage);
        mDeviceID = aDeviceID;
    }

    public ExDeviceModel(String aDeviceID, String aLocalMessage) {
        super(aLocalMessage);
        // A non-numeric ID string makes Integer.parseInt throw NumberFormatException, so that
        // error is thrown instead of this exception.
        mDeviceID = Integer.parseInt(aDeviceID);
    }

    @Override
    public String getMessage() {
        // For ID 7 and message "x", the result is "Device ID: 7 Message:", then the detail text,
        // then " --:x". The one-argument constructors pass "", so their message ends at " --:".
        return getLocalMessage() + super.getMessage();
    }

    private String getLocalMessage() {
        return "Device ID: " + mDeviceID + " Message:" + EXCEPTION_DETAIL + " --:";
    }
}

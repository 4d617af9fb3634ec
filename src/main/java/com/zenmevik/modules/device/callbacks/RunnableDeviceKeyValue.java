/*
 * Base task that captures an address, a value and a device ID when it is constructed, for use by a
 * subclass's run(); the fields default to null and 0.
 */
package com.zenmevik.modules.device.callbacks;

public abstract class RunnableDeviceKeyValue  implements Runnable {

    protected String mAddress = null;
    protected String mValue = null;
    protected int mDeviceID=0;

    public RunnableDeviceKeyValue(String aAdress, String aValue,int aDeviceID) {
        mAddress = aAdress;
        mValue = aValue;
        mDeviceID = aDeviceID;
    }

}

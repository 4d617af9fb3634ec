/*
 * Carries one KNX request or reply: a KNX_PROCESS, an int value and an address split into two
 * ints. Constructors without an address leave both parts at 0, and the value-only constructor also
 * leaves the process null.
 */
package com.zenmevik.commonlibrary.knx;

public class KNXData {

    private int mKNXFirstDesAddress;
    private int mKNXSecondDesAddress;
    private KNX_PROCESS mProcess;
    private int mDataValue;

    public KNXData(KNX_PROCESS aProcess) {
        mProcess = aProcess;
    }

    public KNXData(KNX_PROCESS aProcess, String aKNXAddress) {
        mProcess = aProcess;
        setKNXAddress(aKNXAddress);
    }

    public KNXData(KNX_PROCESS aProcess, String aKNXAddress, int aDataValue) {
        mProcess = aProcess;
        mDataValue = aDataValue;
        setKNXAddress(aKNXAddress);
    }

    public KNXData(int aDataValue) {
        mDataValue = aDataValue;
    }

    /**
     * Splits on "/" and parses the first two parts, so "3/1" gives 3 and 1 and any later parts are
     * ignored; a string without "/" throws ArrayIndexOutOfBoundsException and non-numeric parts
     * throw NumberFormatException.
     */
    private void setKNXAddress(String aKNXAddress) {
        String[] tParts = aKNXAddress.split("/");
        mKNXFirstDesAddress = Integer.parseInt(tParts[0]);
        mKNXSecondDesAddress = Integer.parseInt(tParts[1]);
    }

    public int getKNXFirstDesAddress() {
        return mKNXFirstDesAddress;
    }

    public int getKNXSecondDesAddress() {
        return mKNXSecondDesAddress;
    }

    public KNX_PROCESS getProcess() {
        return mProcess;
    }

    public int getDataValue() {
        return mDataValue;
    }

    /**
     * Reads the same field as getKNXFirstDesAddress, just as getOutputOpenCloseValue reads the
     * same field as getKNXSecondDesAddress.
     */
    public int getOutputIndex() {
        return mKNXFirstDesAddress;
    }

    public int getOutputOpenCloseValue() {
        return mKNXSecondDesAddress;
    }
}

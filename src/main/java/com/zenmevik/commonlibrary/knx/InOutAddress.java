/*
 * Names the three inputs and three outputs, each with an index from 1 to 6 and a short text label.
 */
package com.zenmevik.commonlibrary.knx;

public enum InOutAddress {
    INPUT1(1, "IN1"),
    INPUT2(2, "IN2"),
    INPUT3(3, "IN3"),
    OUTPUT1(4, "OUT1"),
    OUTPUT2(5, "OUT2"),
    OUTPUT3(6, "OUT3");

    private int mIndex;
    private String mAddress;

    /**
     * Index starts at 1, so it equals ordinal()+1: OUTPUT1 has ordinal 3 and index 4.
     */
    private InOutAddress(int aIndex, String aAddress) {
        mIndex = aIndex;
        mAddress = aAddress;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getAddress() {
        return mAddress;
    }
}

/*
 * Mutable holder of an integer id, an IP string and an integer type. The constructor sets all
 * three and setters can change them later.
 */
package com.zenmevik.commonlibrary.models;

public class EIODevice {

    private int mID;
    private String mIP;
    private int mType;

    /**
     * Stores the arguments exactly as given. The IP string is not parsed or checked.
     */
    public EIODevice(int aID, String aIP, int aType) {
        mID = aID;
        mIP = aIP;
        mType = aType;
    }

    public int getmID() {
        return mID;
    }

    public String getmIP() {
        return mIP;
    }

    public int getmType() {
        return mType;
    }

    public void setmID(int mID) {
        this.mID = mID;
    }

    public void setmIP(String mIP) {
        this.mIP = mIP;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }
}

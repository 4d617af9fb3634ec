/*
 * Mutable holder for three input and three output integer values, passed whole to
 * ListenerElmos.receivedInOut. All six start at 0, so the no-argument constructor gives an
 * all-zero snapshot that the setters can fill in one at a time.
 */
package com.zenmevik.commonlibrary.knx;

public class INOUT {
    private int mInput1 = 0;
    private int mInput2 = 0;
    private int mInput3 = 0;

    private int mOutput1 = 0;
    private int mOutput2 = 0;
    private int mOutput3 = 0;

    public INOUT() {
    }

    /**
     * Arguments run inputs first, then outputs; since all six are int, swapping the groups still
     * compiles, so check the order at each call.
     */
    public INOUT(int aInput1, int aInput2, int aInput3, int aOutput1, int aOutput2, int aOutput3) {
        mInput1 = aInput1;
        mInput2 = aInput2;
        mInput3 = aInput3;
        mOutput1 = aOutput1;
        mOutput2 = aOutput2;
        mOutput3 = aOutput3;
    }


    /**
     * Each getter and setter touches one field only and no range is enforced; any int is stored as
     * given.
     */
    public int getInput1() {
        return mInput1;
    }

    public void setInput1(int mInput1) {
        this.mInput1 = mInput1;
    }

    public int getInput2() {
        return mInput2;
    }

    public void setInput2(int mInput2) {
        this.mInput2 = mInput2;
    }

    public int getInput3() {
        return mInput3;
    }

    public void setInput3(int mInput3) {
        this.mInput3 = mInput3;
    }

    public int getOutput1() {
        return mOutput1;
    }

    public void setOutput1(int mOutput1) {
        this.mOutput1 = mOutput1;
    }

    public int getOutput2() {
        return mOutput2;
    }

    public void setOutput2(int mOutput2) {
        this.mOutput2 = mOutput2;
    }

    public int getOutput3() {
        return mOutput3;
    }

    public void setOutput3(int mOutput3) {
        this.mOutput3 = mOutput3;
    }

}

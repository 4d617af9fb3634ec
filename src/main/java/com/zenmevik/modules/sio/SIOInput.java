/*
 * Holds the three input values of an input status reply. DataPackageParsing fills them from
 * payload indexes 2 to 4 through the setters and passes the object to ListeningSIO.receivedInput.
 */
package com.zenmevik.modules.sio;

public class SIOInput
{
    private int mInput1=0;
    private int mInput2=0;
    private int mInput3=0;

    public SIOInput()
    {

    }

    public SIOInput(int aInput1,int aInput2,int aInput3)
    {
        setInput1(aInput1);
        setInput2(aInput2);
        setInput3(aInput3);
    }

    public int getInput1()
    {
        return mInput1;
    }

    public void setInput1(int mInput1)
    {
        this.mInput1 = mInput1;
    }

    public int getInput2()
    {
        return mInput2;
    }

    public void setInput2(int mInput2)
    {
        this.mInput2 = mInput2;
    }

    public int getInput3()
    {
        return mInput3;
    }

    public void setInput3(int mInput3)
    {
        this.mInput3 = mInput3;
    }
}

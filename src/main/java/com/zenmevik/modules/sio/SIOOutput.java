/*
 * Mutable holder for six integer output values, each defaulting to 0. The six fields match the six
 * output byte positions in SIOProtocol's TELEGRAMOUTPUT layout.
 */
package com.zenmevik.modules.sio;

public class SIOOutput {
  private int mOutput1 = 0;
  private int mOutput2 = 0;
  private int mOutput3 = 0;
  private int mOutput4 = 0;
  private int mOutput5 = 0;
  private int mOutput6 = 0;
  
  public SIOOutput() {
    
  }
  
  /**
   * Assigns through the setters in order. There is no range check, so any int is stored as given.
   */
  public SIOOutput(int aOutput1,int aOutput2,int aOutput3,int aOutput4,int aOutput5,int aOutput6) {
    setOutput1(aOutput1);
    setOutput2(aOutput2);
    setOutput3(aOutput3);
    setOutput4(aOutput4);
    setOutput5(aOutput5);
    setOutput6(aOutput6);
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

  public int getOutput4() {
    return mOutput4;
  }

  public void setOutput4(int mOutput4) {
    this.mOutput4 = mOutput4;
  }

  public int getOutput5() {
    return mOutput5;
  }

  public void setOutput5(int mOutput5) {
    this.mOutput5 = mOutput5;
  }

  public int getOutput6() {
    return mOutput6;
  }

  public void setOutput6(int mOutput6) {
    this.mOutput6 = mOutput6;
  }
  
  
}

/*
 * Single-method callback that receives an int state value.
 */
package com.zenmevik.commonlibrary.interfaces;

public interface MethodStatePercentageListener {
     void onState(int state);
}

/*
 * Single-method callback contract with a no-argument finishActivity hook.
 */
package com.zenmevik.mobile.interfaces;

public interface FinishActivity {
    void finishActivity();
}

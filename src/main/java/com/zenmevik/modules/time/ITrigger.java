/*
 * Declares one no-argument callback, onTrigger, that returns nothing.
 */
package com.zenmevik.modules.time;

public interface ITrigger {
    void onTrigger();
}

/*
 * Names the three output pins; ordinals run 0 to 2.
 */
package com.zenmevik.commonlibrary.knx;

public enum OUTPUT {
    PIN_FIRST,
    PIN_SECOND,
    PIN_THIRD
}

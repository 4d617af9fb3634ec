/*
 * Two default icon ids: 1 for smart home and 34 for scenario.
 */
package com.zenmevik.commonlibrary.consts;

public class DefaultIcon {
    public static final int SMART_HOME = 1;
    public static final int SCENARIO = 34;
}

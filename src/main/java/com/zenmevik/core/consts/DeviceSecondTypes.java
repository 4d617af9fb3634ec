/*
 * Two codes that tell normal devices apart from virtual ones.
 */
package com.zenmevik.core.consts;

public class DeviceSecondTypes {
    public static final int NORMAL = 1;
    public static final int VIRTUAL = 2;
}

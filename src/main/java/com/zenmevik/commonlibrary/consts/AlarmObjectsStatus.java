/*
 * Holds the passive and active statuses as the strings "0" and "1", so compare them with equals.
 */
package com.zenmevik.commonlibrary.consts;

public class AlarmObjectsStatus {
    public static final String PASSIVE = "0";
    public static final String ACTIVE = "1";
}

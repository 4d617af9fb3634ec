/*
 * Climate active and passive states as two-character strings, not integers.
 */
package com.zenmevik.core.consts;

public class DeviceStatusValues {
    public static class ClimateStatus {
        public static final String PASSIVE = "00";
        public static final String ACTIVE = "01";
    }
}

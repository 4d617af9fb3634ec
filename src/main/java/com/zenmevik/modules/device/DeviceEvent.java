/*
 * Tags which device subsystem a notification came from, with NULL when none matches.
 */
package com.zenmevik.modules.device;

public enum DeviceEvent {
    KNX,
    EIO,
    INPUT_OUTPUT,
    SENSOR,
    NULL
}

/*
 * Event kinds reported with device updates. ElmosModuleListener sends READ, READ_VALUE and INPUT.
 */
package com.zenmevik.modules.device.knx;

public enum KNXEvent {
    WRITE, READ, WRITE_VALUE, READ_VALUE, INPUT, OUTPUT, GENERAL_CALIMTE, KNX_BUS_STATUS, KNX_PHYSICAL_ADRESS, ENABLE_KNX_PHYSICAL_ADRESS, DISABLE_KNX_PHYSICAL_ADRESS, IO_SERVICE_VERSION;
}

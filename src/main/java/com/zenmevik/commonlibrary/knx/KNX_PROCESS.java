/*
 * Kinds of KNX operation that a KNXData holds as its process; a KNXData built from a value alone
 * holds null instead.
 */
package com.zenmevik.commonlibrary.knx;

public enum KNX_PROCESS {
    OPEN,
    CLOSE,
    READ,
    DIMMING,
    INPUT_STATUS,
    OUTPUT_STATUS,
    OUTPUT,
    CLIMATE_PROCESS,
    TEMPERATURE,
    TWO_BIT_02,
    TWO_BIT_03,
    VALUE_0_BETWEEN_255,
    KNX_BUS_STATUS,
    KNX_PHYSICAL_ADRESS,
    ENABLE_KNX_PHYSICAL_ADRESS,
    DISABLE_KNX_PHYSICAL_ADRESS,
    GET_VERSION_IO_SERVICE
}

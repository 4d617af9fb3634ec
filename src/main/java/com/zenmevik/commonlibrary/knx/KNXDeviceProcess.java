/*
 * Operations on a KNX device; most take the target as a KNX address string, and those that send a
 * value add an int argument.
 */
package com.zenmevik.commonlibrary.knx;

public interface KNXDeviceProcess {
    void runOutput(String aKNXAddress);
    void runDeviceOpen(String aKNXAddress);
    void runDeviceClose(String aKNXAddress);
    void runDeviceRead(String aKNXAddress);
    void runDeviceDimming(String aKNXAddress, int aDimmingValue);

    void runClimate(String aKNXAddress, int aValue);
    void runClimateTemperature(String aKNXAddress, int aValue);
    void runClimateTwoBitTwo(String aKNXAddress);
    void runClimateTwoBitThree(String aKNXAddress);
    void runClimateStep(String aKNXAddress, int aValue);

    /**
     * These status, setup and version calls take no address argument.
     */
    void runReadInputsStatus();
    void runReadOutputStatus();
    void runKNXBusStatus();

    void runSetKNXPhysicalAddress(String aKNXAddress);
    void runEnableSetKNXPhysicalAddress();
    void runDisableSetKNXPhysicalAddress();
    void runReadIOServiceVersion();
}

/*
 * Singleton module that forwards KNX device commands to the SIOController singleton without
 * changing their arguments. The instance is built eagerly when the class loads, and the static
 * block then tags it as the SIO module type. The constructor calls SIOController.getInstance() so
 * the controller exists before any command arrives, and it sets up a fixed thread pool. The
 * device, climate and status methods each pass their call straight on to the controller's method
 * of the same name.
 */
package com.zenmevik.modules.sio;

import com.zenmevik.commonlibrary.BaseModule;
import com.zenmevik.commonlibrary.BaseTask;
import com.zenmevik.commonlibrary.enums.ModuleTypes;
import com.zenmevik.commonlibrary.knx.KNXDeviceProcess;

import java.util.concurrent.Executors;

public class SIOModule extends BaseModule implements KNXDeviceProcess{

  /**
   * Created during class initialization, before the static block below runs, so the constructor
   * sees mModuleType still unset.
   */
  private static SIOModule instance = new SIOModule();

  static {
    // Assigned only after the constructor has returned, so nothing in the constructor may depend
    // on the module type.
    instance.mModuleType = ModuleTypes.SIO;
  }
    private SIOModule() {
      // The returned controller is discarded; the call is made only to force the controller
      // singleton to be created.
      SIOController.getInstance();
      // poolSize and mExecuterService are inherited from BaseModule, so the pool size is whatever
      // the base class holds when this constructor runs.
      mExecuterService = Executors.newFixedThreadPool(poolSize);
    }
    public static SIOModule getInstance() {
        return instance;
    }

    @Override
    public void runTask(BaseTask aTask) {
    }

    @Override
    public ModuleTypes getModuleType() {
        // Returns the value assigned in the static block, ModuleTypes.SIO.
        return mModuleType;
    }
    @Override
    public void runDeviceOpen(String aKNXAddress) {
      SIOController.getInstance().runDeviceOpen(aKNXAddress);
    }
    @Override
    public void runDeviceClose(String aKNXAddress) {
      SIOController.getInstance().runDeviceClose(aKNXAddress);
    }
    @Override
    public void runDeviceRead(String aKNXAddress) {
      SIOController.getInstance().runDeviceRead(aKNXAddress);
    }
    @Override
    public void runDeviceDimming(String aKNXAddress, int aDataValue) {
      SIOController.getInstance().runDeviceDimming(aKNXAddress,aDataValue);
    }
    @Override
    public void runReadInputsStatus() {
      SIOController.getInstance().runReadInputsStatus();
    }
    @Override
    public void runReadOutputStatus() {
      SIOController.getInstance().runReadOutputStatus();
    }
    @Override
    public void runOutput(String aProcess) {
        SIOController.getInstance().runOutput(aProcess);
    }
    @Override
    public void runClimate(String aKNXAddress, int aDataValue) {
        SIOController.getInstance().runClimate(aKNXAddress, aDataValue);
    }
    @Override
    public void runClimateTemperature(String aKNXAddress, int aDataValue) {
        SIOController.getInstance().runClimateTemperature(aKNXAddress,aDataValue);
    }
    @Override
    public void runClimateTwoBitTwo(String aKNXAddress) {
      SIOController.getInstance().runClimateTwoBitTwo(aKNXAddress);
    }
    @Override
    public void runClimateTwoBitThree(String aKNXAddress) {
      SIOController.getInstance().runClimateTwoBitThree(aKNXAddress);
    }
    @Override
    public void runClimateStep(String aKNXAddress, int aDataValue) {
      SIOController.getInstance().runClimateStep(aKNXAddress,aDataValue);
    }
    @Override
    public void runKNXBusStatus() {

    }
    @Override
    public void runSetKNXPhysicalAddress(String aKNXAddress) {

    }
    @Override
    public void runEnableSetKNXPhysicalAddress() {

    }
    @Override
    public void runDisableSetKNXPhysicalAddress() {

    }
    @Override
    public void runReadIOServiceVersion() {

    }
}

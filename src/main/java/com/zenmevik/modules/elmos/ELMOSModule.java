/*
 * Exposes the device operations as one shared module that forwards each KNXDeviceProcess call
 * unchanged to one ElmosController. The instance is created when the class initializes, so the
 * socket address is read from DeviceModuleConfig.sData at that moment. init forwards to the
 * controller, and registerElmos and unRegisterElmos pass listeners to it and return its result.
 * Tasks given to runTask run on the executor inherited from BaseModule.
 */
package com.zenmevik.modules.elmos;

import com.zenmevik.commonlibrary.BaseModule;
import com.zenmevik.commonlibrary.BaseTask;
import com.zenmevik.commonlibrary.enums.ModuleTypes;
import com.zenmevik.commonlibrary.knx.KNXDeviceProcess;
import com.zenmevik.commonlibrary.knx.ListenerElmos;
import com.zenmevik.commonlibrary.models.ElmosSocketAddress;
import com.zenmevik.init.config.DeviceModuleConfig;

import java.net.InetSocketAddress;
import java.util.ArrayList;

/**
 * This is module for elmos device
 */

public class ELMOSModule extends BaseModule implements KNXDeviceProcess {

    private ElmosController mController;
    /**
     * Static initializers run in textual order, so this constructor runs before the block below
     * sets mModuleType.
     */
    private static ELMOSModule instance = new ELMOSModule();

    static {
        instance.mModuleType = ModuleTypes.ELMOS;
    }

    public static ELMOSModule getInstance() {
        return instance;
    }

    private ELMOSModule() {
        // Without a configured address, the no-argument ElmosController is used.
        final ElmosSocketAddress tElmosSocketAddress = (ElmosSocketAddress) DeviceModuleConfig.sData.get(DeviceModuleConfig.DeviceDataType.ELMOS_SOCKET_ADDRESS);
        if (tElmosSocketAddress != null) {
            mController = new ElmosController(new ArrayList<InetSocketAddress>() {{
                // The port is stored as text. A non-numeric port makes parseInt throw, which fails
                // class initialization and getInstance along with it.
                add(new InetSocketAddress(tElmosSocketAddress.getIPAddress(), Integer.parseInt(tElmosSocketAddress.getPort())));
            }});
        } else mController = new ElmosController();
    }

    /**
     * Exceptions from the controller's init are printed, not rethrown.
     */
    public void init() {
        try {
            if (mController != null) {
                mController.init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void runTask(BaseTask task) {
        mExecuterService.execute(task);
    }

    @Override
    public ModuleTypes getModuleType() {
        // Returns the type set by the static block.
        return mModuleType;
    }

    /**
     * The run methods pass their arguments to the controller unchanged, with no checks here.
     */
    @Override
    public void runDeviceOpen(String aKNXAddress) {
        mController.runDeviceOpen(aKNXAddress);
    }

    @Override
    public void runDeviceClose(String aKNXAddress) {
        mController.runDeviceClose(aKNXAddress);
    }

    @Override
    public void runDeviceRead(String aKNXAddress) {
        mController.runDeviceRead(aKNXAddress);
    }

    @Override
    public void runDeviceDimming(String aKNXAddress, int aDataValue) {
        mController.runDeviceDimming(aKNXAddress, aDataValue);
    }

    @Override
    public void runReadInputsStatus() {
        mController.runReadInputsStatus();
    }

    @Override
    public void runReadOutputStatus() {
        mController.runReadOutputStatus();
    }

    @Override
    public void runOutput(String aProcess) {
        mController.runOutput(aProcess);
    }

    @Override
    public void runClimate(String aKNXAddress, int aDataValue) {
        mController.runClimate(aKNXAddress, aDataValue);
    }

    @Override
    public void runClimateTemperature(String aKNXAddress, int aDataValue) {
        mController.runClimateTemperature(aKNXAddress, aDataValue);
    }

    @Override
    public void runClimateTwoBitTwo(String aKNXAddress) {
        mController.runClimateTwoBitTwo(aKNXAddress);
    }

    @Override
    public void runClimateTwoBitThree(String aKNXAddress) {
        mController.runClimateTwoBitThree(aKNXAddress);
    }

    @Override
    public void runClimateStep(String aKNXAddress, int aDataValue) {
        mController.runClimateStep(aKNXAddress, aDataValue);
    }

    @Override
    public void runKNXBusStatus() {
        mController.runKNXBusStatus();
    }

    @Override
    public void runSetKNXPhysicalAddress(String aKNXAddress) {
        mController.runSetKNXPhysicalAddress(aKNXAddress);
    }

    @Override
    public void runEnableSetKNXPhysicalAddress() {
        mController.runEnableSetKNXPhysicalAddress();
    }

    @Override
    public void runDisableSetKNXPhysicalAddress() {
        mController.runDisableSetKNXPhysicalAddress();
    }

    @Override
    public void runReadIOServiceVersion() {
        mController.runReadIOServiceVersion();
    }

    public boolean registerElmos(ListenerElmos aListener) {
        return mController.registerElmos(aListener);
    }

    public boolean unRegisterElmos(ListenerElmos aListener) {
        return mController.unregisterElmos(aListener);
    }
}

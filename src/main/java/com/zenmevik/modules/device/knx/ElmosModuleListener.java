/*
 * Thread that registers a listener with the ELMOS module singleton when run, then initialises the
 * module. The listener queues KNX telegrams, input/output states, bus status and service version
 * onto one executor thread. The telegram and input/output handlers look up device groups by
 * address in two shared concurrent maps read from DeviceModuleConfig.sData. Each matching device's
 * read value is written into its attributes, and the device, address, value and a KNXEvent are
 * passed to the ActionDevicesElmosListener. Connect, disconnect and tryConnect are forwarded
 * straight to that listener.
 */
package com.zenmevik.modules.device.knx;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.knx.INOUT;
import com.zenmevik.commonlibrary.knx.InOutAddress;
import com.zenmevik.commonlibrary.knx.ListenerElmos;
import com.zenmevik.commonlibrary.models.DeviceGroupModel;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.init.config.DeviceModuleConfig;
import com.zenmevik.modules.device.callbacks.ActionDevicesElmosListener;
import com.zenmevik.modules.elmos.ELMOSModule;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ElmosModuleListener extends Thread implements Runnable {

    private ELMOSModule mElmosModule = null;
    /**
     * Map from KNX group address to the device group using it, read by receivedKNX.
     */
    private ConcurrentHashMap<String, DeviceGroupModel> mDeviceHashMap = null;
    /**
     * Map from an InOutAddress address to its device group, read by checkInputsOrOutputs.
     */
    private ConcurrentHashMap<String, DeviceGroupModel> mInAndOutHashMap = null;
    private ActionDevicesElmosListener mActionDevicesElmosListener = null;

    public ElmosModuleListener(ActionDevicesElmosListener aActionDevicesElmosListener) {
        // Any exception while reading the maps or the module instance is logged and swallowed. The
        // fields not yet assigned stay null, and run does nothing while mElmosModule is null.
        try {
            mDeviceHashMap = (ConcurrentHashMap<String, DeviceGroupModel>) DeviceModuleConfig.sData.get(DeviceModuleConfig.DeviceDataType.KNX_DEVICES_HASH);
            mInAndOutHashMap = (ConcurrentHashMap<String, DeviceGroupModel>) DeviceModuleConfig.sData.get(DeviceModuleConfig.DeviceDataType.INPUT_AND_OUTPUT_HASH);
            mActionDevicesElmosListener = aActionDevicesElmosListener;
            mElmosModule = ELMOSModule.getInstance();
        } catch (Exception e) {
            Logger.e("Exection--->" + e);
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // The listener is registered before init is called, so it is in place when the module
        // starts.
        if (mElmosModule != null) {
            mElmosModule.registerElmos(new ListenerElmos() {
                private List<DeviceModel> tDeviceModels = null;
                // Callbacks are moved off the module's calling thread onto one thread, so they
                // run in arrival order.
                private ExecutorService mExecuterService = Executors.newSingleThreadExecutor();
                // mLock guards KNX telegrams and mLock2 guards input/output updates.
                private Object mLock = new Object();
                private Object mLock2 = new Object();

                @Override
                public void receivedKNXBusStatus(final boolean aStatus) {
                    // Status and version callbacks run on the same thread without a lock.
                    mExecuterService.execute(new RunnableELmosData(aStatus) {
                        @Override
                        public void run() {
                            mActionDevicesElmosListener.action(mStatus);
                        }
                    });

                }

                @Override
                public void connect() {
                    // Connection callbacks are not queued on the executor. They run at once on the
                    // module's calling thread, possibly before earlier queued telegrams are
                    // handled.
                    mActionDevicesElmosListener.connect();
                }

                @Override
                public void disconnect() {

                    mActionDevicesElmosListener.disconnect();
                }

                @Override
                public void tryConnect() {

                    mActionDevicesElmosListener.tryConnect();
                }

                @Override
                public void receivedKNX(final String aAddress, final String aValue) {
                    // The address and value are copied into the task's fields so the executor
                    // thread can read them later.
                    mExecuterService.execute(new RunnableELmosData(aAddress, aValue) {
                        @Override
                        public void run() {
                            synchronized (mLock) {
                                try {

                                    // The address must match a map key exactly here, while the
                                    // per-device checks below compare addresses ignoring case.
                                    if (mDeviceHashMap != null && !mDeviceHashMap.isEmpty() && mDeviceHashMap.containsKey(mAddress)) {

                                        DeviceGroupModel model = mDeviceHashMap.get(mAddress);
                                        List<DeviceModel> tDeviceModels = model.deviceGroupList;

                                        for (int i = 0; i < tDeviceModels.size(); i++) {
                                            DeviceModel tDeviceModel = tDeviceModels.get(i);
                                            // Object types 1, 2, 3, 5, 19 and 24 can react on
                                            // ReadAddress1 (READ) or ReadAddress2 (READ_VALUE).
                                            // Types 4 and 7 react only on ReadAddress1, and any
                                            // other type is skipped.
                                            switch (tDeviceModel.objectType) {

                                                case 1:
                                                case 2:
                                                case 3:
                                                case 5:
                                                case 19:
                                                case 24:
                                                    if (tDeviceModel.attributes.containsKey("ReadAddress1") && tDeviceModel.attributes.get("ReadAddress1").equalsIgnoreCase(mAddress)) {
                                                        //Check if the attrbutes has read value 1 or not .. and then if its get override with new value
                                                        if (tDeviceModel.attributes.containsKey("ReadValue1")) {
                                                            tDeviceModel.attributes.put("ReadValue1", mValue);
                                                        }
                                                        // The listener is notified whether or not ReadValue1
                                                        // existed and was updated.
                                                        mActionDevicesElmosListener.action(tDeviceModel, mAddress, mValue, KNXEvent.READ);
                                                        // This break leaves only the switch, not the for
                                                        // loop, so the remaining devices of the group are
                                                        // still checked.
                                                        break;
                                                    } else if (tDeviceModel.attributes.get("ReadAddress2") != null) {//Not all device has read 2
                                                        if (tDeviceModel.attributes.get("ReadAddress2").equalsIgnoreCase(mAddress)) {
                                                            if (tDeviceModel.attributes.containsKey("ReadValue2")) {
                                                                //Check if the attrbutes has read value 2 or not .. and then if its get override with new value
                                                                tDeviceModel.attributes.put("ReadValue2", mValue);
                                                            }
                                                            mActionDevicesElmosListener.action(tDeviceModel, mAddress, mValue, KNXEvent.READ_VALUE);
                                                        }
                                                    }
                                                    break;
                                                case 4:
                                                case 7:
                                                    if (tDeviceModel.attributes.containsKey("ReadAddress1") && tDeviceModel.attributes.get("ReadAddress1").equalsIgnoreCase(mAddress)) {
                                                        //Check if the attrbutes has read value 1 or not .. and then if its get override with new value
                                                        if (tDeviceModel.attributes.containsKey("ReadValue1")) {
                                                            tDeviceModel.attributes.put("ReadValue1", mValue);
                                                        }
                                                        mActionDevicesElmosListener.action(tDeviceModel, mAddress, mValue, KNXEvent.READ);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.e("Exection--->" + e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }

                @Override
                public void receivedInOut(final INOUT aInOut) {
                    // Each input and output number is turned into a decimal string and checked
                    // against its own address. For example, an input1 value of 1 becomes "1" for
                    // InOutAddress.INPUT1.
                    mExecuterService.execute(new RunnableELmosData(aInOut) {
                        @Override
                        public void run() {
                            try {
                                synchronized (mLock2) {
                                    checkInputsOrOutputs(InOutAddress.INPUT1, Integer.toString(mInOut.getInput1()));
                                    checkInputsOrOutputs(InOutAddress.INPUT2, Integer.toString(mInOut.getInput2()));
                                    checkInputsOrOutputs(InOutAddress.INPUT3, Integer.toString(mInOut.getInput3()));
                                    checkInputsOrOutputs(InOutAddress.OUTPUT1, Integer.toString(mInOut.getOutput1()));
                                    checkInputsOrOutputs(InOutAddress.OUTPUT2, Integer.toString(mInOut.getOutput2()));
                                    checkInputsOrOutputs(InOutAddress.OUTPUT3, Integer.toString(mInOut.getOutput3()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.e("Error when handle input and output.. message: " + e);
                            }
                        }
                    });
                }

                @Override
                public void receivedIOServiceVersion(final int aVersion) {
                    mExecuterService.execute(new RunnableELmosData(aVersion) {
                        @Override
                        public void run() {
                            // The version is passed on unchanged from the task's mVersion field.
                            mActionDevicesElmosListener.action(mVersion);
                        }
                    });

                }

                // Each device in the group whose ReadAddress1 matches the address, ignoring case,
                // gets aInput in ReadValue1 where that key exists. It is then reported with
                // KNXEvent.INPUT, which is also the event used for the three outputs.
                private void checkInputsOrOutputs(InOutAddress aType, String aInput) {

                    if (mInAndOutHashMap.containsKey(aType.getAddress())) {

                        DeviceGroupModel model = mInAndOutHashMap.get(aType.getAddress());
                        List<DeviceModel> tDeviceModels = model.deviceGroupList;

                        for (int i = 0; i < tDeviceModels.size(); i++) {
                            DeviceModel tDeviceModel = tDeviceModels.get(i);
                            if (tDeviceModel.attributes.containsKey("ReadAddress1") && tDeviceModel.attributes.get("ReadAddress1").equalsIgnoreCase(aType.getAddress())) {
                                //Check if the attrbutes has read value 1 or not .. and then if its get override with new value
                                if (tDeviceModel.attributes.containsKey("ReadValue1")) {
                                    tDeviceModel.attributes.put("ReadValue1", aInput);
                                }
                                mActionDevicesElmosListener.action(tDeviceModel, aType.getAddress(), aInput, KNXEvent.INPUT);
                            }
                        }
                    }
                }

                @Override
                protected void finalize() throws Throwable {
                    if (mExecuterService != null) {
                        mExecuterService.shutdown();
                    }
                    super.finalize();
                }
            });
            mElmosModule.init();
        }
        // Thread.run does nothing here because this thread was created without a target Runnable,
        // so the thread ends once init returns.
        super.run();
    }

    /**
     * Each constructor fills only its own field(s), and the rest keep their defaults of null,
     * false or 0. A task must read only the field its constructor set.
     */
    private abstract class RunnableELmosData implements Runnable {
        public String mAddress = null;
        public String mValue = null;
        public boolean mStatus = false;
        public int mVersion = 0;
        public INOUT mInOut;


        public RunnableELmosData(int aVersion) {
            mVersion = aVersion;
        }

        public RunnableELmosData(INOUT aInOutInterface) {
            mInOut = aInOutInterface;
        }

        public RunnableELmosData(String aAddress, String aValue) {
            mAddress = aAddress;
            mValue = aValue;
        }

        public RunnableELmosData(boolean aStatus) {
            mStatus = aStatus;
        }
    }
}

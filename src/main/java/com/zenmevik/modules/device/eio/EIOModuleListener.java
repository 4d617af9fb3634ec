/*
 * Bridges EIO module events into the device layer. The constructor reads the EIO device map and
 * address list from the shared DeviceModuleConfig data and starts the EIO service with that list.
 * run() must then be called, either directly or by starting the thread, to register a callback
 * with the module. Connection callbacks are passed straight through, while info and value actions
 * are queued on a single-thread executor. For each value action, every device in the matching
 * address group is checked against ReadAddress1 and ReadAddress2, and the listener is notified
 * only when the stored read value actually changes.
 */
package com.zenmevik.modules.device.eio;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.DeviceGroupModel;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.models.EIODevice;
import com.zenmevik.init.config.DeviceModuleConfig;
import com.zenmevik.modules.device.callbacks.ActionDevicesEIOListener;
import com.zenmevik.modules.device.consts.EIOActionTypes;
import com.zenmevik.modules.device.consts.ValueState;
import com.zenmevik.modules.eio.ActionEIOListener;
import com.zenmevik.modules.eio.EIOModule;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starting this thread performs only the one-time registration in run(), and the thread ends once
 * that returns; events are then handled on the executor's thread.
 */
public class EIOModuleListener extends Thread implements Runnable {
    /**
     * Maps an EIO device ID to its device model; each model's subDevicesEIO maps an input address
     * to the group of devices that read it. It stays null if the config has no entry.
     */
    private ConcurrentHashMap<Integer, DeviceModel> mDeviceHashMap = null;
    private EIOModule mEIOModule = null;
    private ActionDevicesEIOListener mActionDevicesEIOListener = null;
    /**
     * Serialises value-action processing. Each call to run() registers a new callback with its own
     * executor, but they all share this one lock.
     */
    private Object mLock = new Object();


    public EIOModuleListener(ActionDevicesEIOListener aActionDevicesEIOListener) {
        // Any failure here, such as a ClassCastException from the config data, is printed and
        // leaves later fields unset; run() then does nothing if mEIOModule stayed null.
        try {
            mActionDevicesEIOListener = aActionDevicesEIOListener;
            mDeviceHashMap = (ConcurrentHashMap<Integer, DeviceModel>) DeviceModuleConfig.sData.get(DeviceModuleConfig.DeviceDataType.EIO_DEVICES_HASH);
            List<EIODevice> tList = (List<EIODevice>) DeviceModuleConfig.sData.get(DeviceModuleConfig.DeviceDataType.EIO_ADDRESS_LIST);
            mEIOModule = EIOModule.getInstance();
            // The service is started only when an address list is configured, but the module
            // instance is still kept so that run() can register with it.
            if (tList != null) {
                mEIOModule.startService(tList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void run() {
        if (mEIOModule != null) {
            mEIOModule.register(new ActionEIOListener() {
                // Each registered listener gets its own single-thread executor, so tasks run in
                // arrival order. Only info and action are handed to it; connection callbacks are
                // forwarded synchronously.
                private ExecutorService mExecuterService = Executors.newSingleThreadExecutor();

                @Override
                public void tryConnect(int deviceID) {
                    mActionDevicesEIOListener.tryConnect(deviceID);
                }

                @Override
                public void info(int aEioID, String aEioName, String aEioVersion) {
                    mExecuterService.execute(new RunnableEIOData(aEioID, aEioName, aEioVersion) {
                        @Override
                        public void run() {
                            // Forwards the captured EIO ID, name and version unchanged, after any
                            // tasks queued earlier.
                            mActionDevicesEIOListener.info(mDeviceID, mDeviceName, mVersion);
                        }
                    });
                }

                @Override
                public void disconnect(int deviceID) {
                    mActionDevicesEIOListener.disconnect(deviceID);
                }

                @Override

                public void connected(int deviceID) {
                    mActionDevicesEIOListener.connected(deviceID);
                }

                @Override
                public void action(int deviceEIOID, String aEIOAddress,
                                   int aEIOValue, int aReadAddressID) {
                    // The value is converted in the RunnableEIOData constructor on the calling
                    // thread, before the task is queued, so the task sees the event as it was
                    // received.
                    mExecuterService.execute(new RunnableEIOData(deviceEIOID, aEIOAddress, aEIOValue, aReadAddressID) {
                        @Override
                        public void run() {
                            // The whole matching pass runs under mLock, so updates to the
                            // ReadValue attributes from different executors do not interleave.
                            synchronized (mLock) {
                                Logger.i("Device Module Read from EIO Module.." + "address:" + mAddress + " value :" + mValue
                                        + "  device id :" + mDeviceID + "  type:" + mType);
                                // Unknown device IDs, and addresses that have no device group, are
                                // dropped silently.
                                if (mDeviceHashMap != null && mDeviceHashMap.containsKey(mDeviceID)) {
                                    ConcurrentHashMap<String, DeviceGroupModel> tSubDevicesGrup = mDeviceHashMap.get(mDeviceID).subDevicesEIO;
                                    DeviceGroupModel tDeviceGrupModel = tSubDevicesGrup.get(mAddress);
                                    if (tDeviceGrupModel != null) {
                                        for (int i = 0; i < tDeviceGrupModel.deviceGroupList.size(); i++) {
                                            DeviceModel tDeviceModel = tDeviceGrupModel.deviceGroupList.get(i);
                                            try {
                                                // The address comparison ignores case, but the
                                                // stored value must differ exactly, and a device
                                                // without a ReadValue1 attribute is never notified.
                                                // For example, stored "00" with incoming "01" saves
                                                // "01" and fires action; a repeated "01" is then
                                                // dropped.
                                                String tAddress = tDeviceModel.attributes.get("ReadAddress1");
                                                if (tAddress != null && tAddress.equalsIgnoreCase(mAddress)) {
                                                    String alternativeValue = tDeviceModel.attributes.get("ReadValue1");
                                                    if (alternativeValue != null && !alternativeValue.equals(mValue)) {
                                                        tDeviceModel.attributes.put("ReadValue1", String.valueOf(mValue));
                                                        Logger.i("READ_ADDRESS1..." + "address:" + mAddress + " value :" + mValue
                                                                + "  device id :" + mDeviceID + "  type:" + mType);
                                                        mActionDevicesEIOListener.action(tDeviceModel, mDeviceID, mAddress, mValue, mType);
                                                    }
                                                }
                                            } catch (NumberFormatException e1) {
                                                e1.printStackTrace();
                                            }

                                            try {
                                                // A device can match on both read addresses: if both
                                                // equal the incoming address and both stored values
                                                // differ, action fires twice for the same event.
                                                String tAddress = tDeviceModel.attributes.get("ReadAddress2");
                                                if (tAddress != null && tAddress.equalsIgnoreCase(mAddress)) {
                                                    String alternativeValue = tDeviceModel.attributes.get("ReadValue2");
                                                    if (alternativeValue != null && !alternativeValue.equals(mValue)) {
                                                        tDeviceModel.attributes.put("ReadValue2", String.valueOf(mValue));
                                                        Logger.i("READ_ADDRESS2..." + "address:" + mAddress + " value :" + mValue
                                                                + "  device id :" + mDeviceID + "  type:" + mType);
                                                        mActionDevicesEIOListener.action(tDeviceModel, mDeviceID, mAddress, mValue, mType);
                                                    }
                                                }
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Snapshot of one module event, built when the callback fires and read later by the queued
     * task; mDeviceID holds the EIO ID in both uses.
     */
    private abstract class RunnableEIOData implements Runnable {
        public int mDeviceID;
        public String mAddress;
        public String mValue;
        public String mDeviceName = null;
        public String mVersion = null;
        public int mType;

        public RunnableEIOData(int deviceEIOID, String aEIOAddress, int aEIOValue, int aReadAddressID) {
            mDeviceID = deviceEIOID;
            mAddress = aEIOAddress;

            // One-button dimmer values stay raw numbers, so 42 becomes "42". Other types map 0 to
            // "00" and 1 to "01", and any other number, such as 255, becomes its decimal string
            // "255".
            if (aReadAddressID == EIOActionTypes.DIMMER_ONE_BUTTON) {
                mValue = String.valueOf(aEIOValue);
            } else {
                if (aEIOValue == 0) {
                    mValue = ValueState.DEVICE_OFF_VALUE_STATE2;
                } else if (aEIOValue == 1) {
                    mValue = ValueState.DEVICE_ON_VALUE_STATE2;
                } else {
                    mValue = String.valueOf(aEIOValue);
                }
            }
            mType = aReadAddressID;
        }

        /**
         * The info form leaves mAddress and mValue null and mType at 0.
         */
        public RunnableEIOData(int aEioID, String aEioName, String aEioVersion) {
            mDeviceID = aEioID;
            mDeviceName = aEioName;
            mVersion = aEioVersion;
        }
    }

}

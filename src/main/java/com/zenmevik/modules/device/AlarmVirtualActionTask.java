/*
 * Flips virtual alarms in response to a device action, away from the caller's thread. Each trigger
 * scans DBModule's alarm map and reads each alarm's comma-separated "GeneralFunctions" list of
 * device IDs. On the first alarm that lists the given device, it copies the active or passive
 * value into "ReadValue1", saves that status and hands the alarm to VirtualDeviceModule. The
 * lazily created shared instance owns one cached thread pool for these scans.
 */
package com.zenmevik.modules.device;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.modules.db.DBModule;
import com.zenmevik.modules.device.virtual.VirtualDeviceModule;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlarmVirtualActionTask {

    private static AlarmVirtualActionTask mInstance = null;
    /**
     * A cached pool, so triggers for the same device may run at the same time and finish in any
     * order.
     */
    private ExecutorService mExecuterService = Executors.newCachedThreadPool();

    private AlarmVirtualActionTask() {
    }

    /*
     * Get the shared instance
     */
    public static synchronized AlarmVirtualActionTask getInstance() {

        if (mInstance == null) {
            mInstance = new AlarmVirtualActionTask();
        }
        return mInstance;
    }

    public void triggerActivateAlarm(DeviceModel aDeviceModel) {
        triggerAlarm(aDeviceModel, true);
    }


    public void triggerDeactivateAlarm(DeviceModel aDeviceModel) {
        triggerAlarm(aDeviceModel, false);
    }


    private void triggerAlarm(DeviceModel aDeviceModel, boolean isSetActivated) {
        // Returns at once, and any failure inside the scan is only logged.
        mExecuterService.execute(new RunnableEx(aDeviceModel, isSetActivated) {
            public void run() {
                try {

                    for (Map.Entry<Integer, DeviceModel> entry : DBModule.getInstance().hashAlarms.entrySet()) {
                        DeviceModel tDevice = entry.getValue();

                        String tValueAlarmGeneralFunctions = tDevice.attributes.get("GeneralFunctions");

                        // For example "12,15" yields IDs 12 and 15. An entry with spaces or
                        // letters makes Integer.valueOf throw, which ends the whole scan in the
                        // catch below.
                        String[] separatedGeneralFunctions = tValueAlarmGeneralFunctions.split(",");
                        for (int j = 0; j < separatedGeneralFunctions.length; j++) {
                            DeviceModel tmDevice = DBModule.getInstance().deviceHashWithID.get(Integer.valueOf(separatedGeneralFunctions[j]));

                            if (aDeviceModel.id == tmDevice.id) {

                                // Activation writes ActiveValue1 and deactivation writes
                                // PassiveValue1, and the in-memory attribute and the saved status
                                // always get the same value.
                                if (isSetActivated) {
                                    tDevice.attributes.put("ReadValue1", tDevice.attributes.get("ActiveValue1"));
                                    DBModule.getInstance().saveVirtualAlarmStatus(tDevice.id, tDevice.attributes.get("ActiveValue1"));
                                } else {
                                    tDevice.attributes.put("ReadValue1", tDevice.attributes.get("PassiveValue1"));
                                    DBModule.getInstance().saveVirtualAlarmStatus(tDevice.id, tDevice.attributes.get("PassiveValue1"));
                                }

                                // VirtualDeviceModule receives the new ReadValue1 with a null
                                // address.
                                VirtualDeviceModule.getInstance().onTrigger(null, tDevice.attributes.get("ReadValue1"), tDevice);

                                // Stops after the first matching alarm the iteration reaches, so
                                // other alarms listing the same device are left unchanged.
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.e("Error :" + e);
                }

            }
        });
    }


    /**
     * Carries the device and the activate flag into the runnable, where run() reads them.
     */
    private abstract class RunnableEx implements Runnable {
        DeviceModel aDeviceModel;
        boolean isSetActivated;

        public RunnableEx(DeviceModel aDeviceModel, boolean isSetActivated) {
            this.aDeviceModel = aDeviceModel;
            this.isSetActivated = isSetActivated;
        }
    }


}

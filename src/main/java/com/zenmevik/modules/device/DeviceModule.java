/*
 * Acts as the hub for device I/O. At init it wires listeners into the ELMOS, EIO, sensor and
 * virtual-device sources that the config provides, and turns each callback into notifications for
 * registered observers. Device and key-value notifications go through two separate single-thread
 * executors, while IO-service and sensor-version notifications run synchronously on the callback's
 * thread. Each observer list is an ArrayList guarded by its own lock, which register, unregister
 * and delivery all share. Outgoing actions go through sendAction, which routes by device type to
 * the ELMOS or EIO helpers, an HTTP request or the virtual alarm task.
 */
package com.zenmevik.modules.device;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.BaseModule;
import com.zenmevik.commonlibrary.BaseTask;
import com.zenmevik.commonlibrary.consts.DeviceType;
import com.zenmevik.commonlibrary.enums.ModuleTypes;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.core.runnables.RunnableSingleModel;
import com.zenmevik.init.config.DeviceModuleConfig;
import com.zenmevik.modules.device.callbacks.ActionDevicesEIOListener;
import com.zenmevik.modules.device.callbacks.ActionDevicesElmosListener;
import com.zenmevik.modules.device.callbacks.ActionDevicesListener;
import com.zenmevik.modules.device.callbacks.ActionDevicesSensorListener;
import com.zenmevik.modules.device.callbacks.ActionKeyValueListener;
import com.zenmevik.modules.device.callbacks.DeviceModuleSensorListener;
import com.zenmevik.modules.device.callbacks.IOServiceListener;
import com.zenmevik.modules.device.eio.EIOModuleListener;
import com.zenmevik.modules.device.exceptions.ExDeviceNotFound;
import com.zenmevik.modules.device.exceptions.ExDeviceNotFoundActionType;
import com.zenmevik.modules.device.knx.ElmosModuleListener;
import com.zenmevik.modules.device.knx.KNXEvent;
import com.zenmevik.modules.device.sensors.SensorListener;
import com.zenmevik.modules.device.virtual.VirtualDeviceListener;
import com.zenmevik.modules.device.virtual.VirtualDeviceModule;
import com.zenmevik.modules.elmos.ELMOSModule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceModule extends BaseModule {

    private static final boolean IS_DEBUG_MODE = false;

    //  ------------------------------------------
    //  Initializations
    //
    //
    private static DeviceModule instance = new DeviceModule();
    /**
     * Each list is guarded by its matching lock below, and that lock is what keeps delivery loops
     * from overlapping register and unregister calls.
     */
    private List<ActionDevicesListener> mListenerAction = new ArrayList<>();
    private List<ActionKeyValueListener> mKeyValueListeners = new ArrayList<>();
    private List<IOServiceListener> mIOServiceListeners = new ArrayList<>();
    private List<DeviceModuleSensorListener> mSensorListener = new ArrayList<>();

    /**
     * Set only by init from the config. If the config has no device data it stays null, and then
     * the ID-based sendAction throws ExDeviceNotFound for every ID.
     */
    private ConcurrentHashMap<Integer, DeviceModel> mDeviceHashWithID;
    /**
     * Written by the ELMOS connect, disconnect and tryConnect callbacks, and read through
     * isConenctIOService.
     */
    private boolean mIsConnectedIOService = false;


    // ------------------------------------------
    // for thread callbacks
    //
    //
    private Object mLockNotifyDevicesObservers = new Object();
    private Object mLockNotifyKeyValueObservers = new Object();
    private Object mLockIOServiceRegister = new Object();
    private Object mLockSensorVersionRegister = new Object();

    // ------------------------------------------
    // notification executors
    //
    //
    private ExecutorService mExecuterServiceNotifyDevicesObservers = Executors.newSingleThreadExecutor();
    /**
     * Each executor keeps its own kind of notification in arrival order. A device notification and
     * the key-value notification for the same event are not ordered against each other.
     */
    private ExecutorService mExecuterServiceNotifyKeyValueObservers = Executors.newSingleThreadExecutor();

    static {
        // Runs after the field initializer above has built the instance, so the eager singleton
        // gets its module type here.
        instance.mModuleType = ModuleTypes.DEVICE;
    }


    //  ------------------------------------------
    //  constructor, init function
    //
    //

    private DeviceModule() {
        // mExecuterService is declared in BaseModule, and runTask needs this pool set before any
        // task is submitted.
        mExecuterService = Executors.newCachedThreadPool();
    }


    /**
     * DeviceModuleConfig.sData must be filled before this runs, and each call builds and starts
     * new source listeners.
     */
    public void init() {
        try {

            // Null or empty data leaves every source unwired and mDeviceHashWithID null.
            if (DeviceModuleConfig.sData == null || DeviceModuleConfig.sData.isEmpty()) {
                Logger.e("Device module have error\t.... Message: Device not have any device data!!!!!");
            } else {
                // Hold devices objects
                mDeviceHashWithID = (ConcurrentHashMap<Integer, DeviceModel>) DeviceModuleConfig.sData.get(DeviceModuleConfig.DeviceDataType.DEVICE_HASH_WITH_IDS);

                // handle elmos.
                if (DeviceModuleConfig.sData.get(DeviceModuleConfig.DeviceDataType.KNX_DEVICES_HASH) != null
                        || DeviceModuleConfig.sData.get(DeviceModuleConfig.DeviceDataType.INPUT_AND_OUTPUT_HASH) != null) {
                    // The ELMOS listener serves both KNX and input/output devices, so either hash
                    // is enough to start it.
                    handleElmos();
                }

                //handle eio.
                if (DeviceModuleConfig.sData.get(DeviceModuleConfig.DeviceDataType.EIO_DEVICES_HASH) != null) {
                    handleEIO();
                }

                // handle sensor service    .
                if (DeviceModuleConfig.sData.get(DeviceModuleConfig.DeviceDataType.SENSOR_SERVICE_INTERVAL) != null) {
                    handleSensorService();
                }

                // handle virtual devices
                handleVirtualDevices();
            }
        } catch (Exception e) {
            // Any exception stops the remaining steps, so a failure in one source leaves the later
            // ones unwired, and the exception itself is not logged.
            Logger.e("Error Device init");
        }
    }

    /*
     * Get the shared instance
     */
    public static synchronized DeviceModule getInstance() {

        // Returns the instance built at class load, and the null branch rebuilds it with the same
        // module type.
        if (instance == null) {
            instance = new DeviceModule();
            instance.mModuleType = ModuleTypes.DEVICE;
        }
        return instance;
    }


    //  ------------------------------------------
    //  Methods
    //
    //
    @Override
    public void runTask(BaseTask aTask) {
        // Hands the task to the cached pool, which gives no ordering between tasks.
        mExecuterService.execute(aTask);
    }


    @Override
    public ModuleTypes getModuleType() {
        return this.mModuleType;
    }


    /**
     * Reflects the last ELMOS connection callback, and stays false until a connect arrives.
     */
    public boolean isConenctIOService() {
        return mIsConnectedIOService;
    }


    // Handle virtual devices
    private void handleVirtualDevices() {
        try {
            // Maps the device model's own type to a DeviceEvent, then sends the raw address and
            // value to the key-value observers.
            VirtualDeviceModule.getInstance().register(new VirtualDeviceListener() {
                @Override
                public void onReceived(String aAddress, String aValue, DeviceModel aDeviceModel) {
                    if (aDeviceModel.deviceType == DeviceType.DEVICE_TYPE_KNX) {
                        notifyDevicesObservers(aDeviceModel, aDeviceModel.deviceType, DeviceEvent.KNX);
                    } else if (aDeviceModel.deviceType == DeviceType.DEVICE_TYPE_INPUT_AND_OUTPUT) {
                        notifyDevicesObservers(aDeviceModel, aDeviceModel.deviceType, DeviceEvent.INPUT_OUTPUT);
                    } else if (aDeviceModel.deviceType == DeviceType.DEVICE_TYPE_EIO) {
                        notifyDevicesObservers(aDeviceModel, aDeviceModel.deviceType, DeviceEvent.EIO);
                    } else if (aDeviceModel.deviceType == DeviceType.DEVICE_TYPE_SENSOR_LIGHT || aDeviceModel.deviceType == DeviceType.DEVICE_TYPE_SENSOR_PROXIMITY || aDeviceModel.deviceType == DeviceType.DEVICE_TYPE_SENSOR_TEMPERATURE) {
                        // The three sensor types share one SENSOR event, and any other type, a URL
                        // device for instance, goes out as NULL.
                        notifyDevicesObservers(aDeviceModel, aDeviceModel.deviceType, DeviceEvent.SENSOR);
                    } else {
                        notifyDevicesObservers(aDeviceModel, aDeviceModel.deviceType, DeviceEvent.NULL);
                    }

                    notifyKeyValueObservers(aAddress, aValue, aDeviceModel.id);
                }
            });
        } catch (Exception e) {
            Logger.e("Error :" + e);
        }
    }


    // Handle Elmos
    private void handleElmos() {
        try {
            ElmosModuleListener tElmosModuleListener = new ElmosModuleListener(new ActionDevicesElmosListener() {
                @Override
                public void connect() {
                    // The flag is updated before notifying, so observers that call
                    // isConenctIOService inside connect() already see true.
                    mIsConnectedIOService = true;
                    notifyIOServiceObserversConnect();
                }


                @Override
                public void disconnect() {
                    mIsConnectedIOService = false;
                    notifyIOServiceObserversDisconnect();
                }


                @Override
                public void tryConnect() {
                    // A reconnect attempt counts as not connected.
                    mIsConnectedIOService = false;
                    notifyIOServiceObserversTryConenct();
                }


                @Override
                public void action(DeviceModel aDevice, String aAddress, String aValue, KNXEvent aEvent) {
                    // INPUT and OUTPUT events become INPUT_OUTPUT, and every other KNXEvent is
                    // reported as KNX.
                    if (aEvent == KNXEvent.INPUT || aEvent == KNXEvent.OUTPUT) {
                        notifyDevicesObservers(aDevice, aDevice.deviceType, DeviceEvent.INPUT_OUTPUT);
                    } else {
                        notifyDevicesObservers(aDevice, aDevice.deviceType, DeviceEvent.KNX);
                    }

                    notifyKeyValueObservers(aAddress, aValue, aDevice.id);
                }


                @Override
                public void action(boolean aIsBusActive) {
                    // Bus state and version numbers go only to IO-service observers, synchronously
                    // on the ELMOS callback thread.
                    notifyIOServiceObservers(aIsBusActive);
                }


                @Override
                public void action(int aVersionNumber) {
                    notifyIOServiceObservers(aVersionNumber);
                }
            });
            // The listener is started only after its callback is built, and start errors are only
            // logged.
            tElmosModuleListener.start();
        } catch (Exception e) {
            Logger.e("Exception :" + e);
        }
    }


    // Handle EIO
    private void handleEIO() {
        try {
            EIOModuleListener tEIOModuleListener = new EIOModuleListener(new ActionDevicesEIOListener() {
                @Override
                public void action(DeviceModel aDevice, int aEIODeviceID, String aAddress, String aValue, int aType) {
                    // The event type comes from the device model, so every EIO action is reported
                    // as EIO.
                    notifyDevicesObservers(aDevice, aDevice.deviceType, DeviceEvent.EIO);
                    notifyKeyValueObservers(aAddress, aValue, aDevice.id);
                }


                @Override
                public void tryConnect(int aDeviceID) {

                }


                @Override
                public void connected(int aDeviceID) {

                }


                @Override
                public void disconnect(int aDeviceID) {

                }


                @Override
                public void info(int aDeviceID, String aDeviceName, String aVersion) {

                }
            });
            tEIOModuleListener.start();
        } catch (Exception e) {
            Logger.e("Exception :" + e);
        }
    }


    // Handle sensor
    private void handleSensorService() {
        try {
            SensorListener tSensorListener = new SensorListener(new ActionDevicesSensorListener() {
                @Override
                public void action(DeviceModel aDevice, int aDeviceType, String aAddress, String aValue, boolean aError) {
                    Logger.i("device id :" + aDevice.id + " type :" + aDeviceType + " address: " + aAddress + " value: " + aValue + " error :" + aError);

                    // Unlike the other sources, the type passed on comes from the callback's
                    // aDeviceType rather than from the device model.
                    notifyDevicesObservers(aDevice, aDeviceType, DeviceEvent.SENSOR);
                    notifyKeyValueObservers(aAddress, aValue, aDevice.id);
                }


                @Override
                public void onVersion(String version) {
                    // Version strings go synchronously to sensor observers under their register
                    // lock.
                    notifySensorVersionObservers(version);
                }
            });

            tSensorListener.start();
        } catch (Exception e) {
            Logger.e("Exception :" + e);
        }
    }


    /**
     * Adds the listener only if it is not already present. It returns true when the listener was
     * added and false for a duplicate. It shares the delivery lock, so it waits while a device
     * notification is being delivered.
     */
    public boolean register(ActionDevicesListener aActionListener) {
        synchronized (mLockNotifyDevicesObservers) {
            boolean tReturnValue = false;
            try {
                if (!mListenerAction.contains(aActionListener)) {
                    tReturnValue = mListenerAction.add(aActionListener);
                }
            } catch (Exception e) {
                Logger.e("Register Device Listener Error:" + e);
            }
            return tReturnValue;
        }
    }


    /**
     * Adds only if absent, returning false for a duplicate, and waits for any key-value delivery
     * in progress.
     */
    public boolean register(ActionKeyValueListener aActionKeyValueListener) {
        synchronized (mLockNotifyKeyValueObservers) {
            boolean tReturnValue = false;
            try {
                if (!mKeyValueListeners.contains(aActionKeyValueListener)) {
                    tReturnValue = mKeyValueListeners.add(aActionKeyValueListener);
                }
            } catch (Exception e) {
                Logger.e("Register Device Listener Error:" + e);
            }
            return tReturnValue;
        }
    }


    /**
     * Uses the same lock as the IO-service notify methods, so registering from another thread
     * waits for an in-flight connect or status delivery.
     */
    public boolean register(IOServiceListener aIOServiceListener) {
        synchronized (mLockIOServiceRegister) {
            boolean tReturnValue = false;
            try {
                if (!mIOServiceListeners.contains(aIOServiceListener)) {
                    tReturnValue = mIOServiceListeners.add(aIOServiceListener);
                }
            } catch (Exception e) {
                Logger.e("Register IOService Listener Error:" + e);
            }
            return tReturnValue;
        }
    }


    /**
     * Adds only if absent, and shares its lock with sensor version delivery.
     */
    public boolean register(DeviceModuleSensorListener aDeviceModuleSensorListener) {
        synchronized (mLockSensorVersionRegister) {
            boolean tReturnValue = false;
            try {
                if (!mSensorListener.contains(aDeviceModuleSensorListener)) {
                    tReturnValue = mSensorListener.add(aDeviceModuleSensorListener);
                }
            } catch (Exception e) {
                Logger.e("Register IOService Listener Error:" + e);
            }
            return tReturnValue;
        }
    }


    /**
     * Returns true only when the listener was present and removed, and false for an unknown
     * listener.
     */
    public boolean unregister(ActionDevicesListener aActionListener) {
        synchronized (mLockNotifyDevicesObservers) {
            boolean tReturnValue = false;
            try {
                if (mListenerAction.contains(aActionListener)) {
                    tReturnValue = mListenerAction.remove(aActionListener);
                }
            } catch (Exception e) {
                Logger.e("Unregister Device Listener Error:" + e);
            }
            return tReturnValue;
        }
    }


    public boolean unregister(ActionKeyValueListener aActionKeyValueListener) {
        synchronized (mLockNotifyKeyValueObservers) {
            boolean tReturnValue = false;
            try {
                if (mKeyValueListeners.contains(aActionKeyValueListener)) {
                    tReturnValue = mKeyValueListeners.remove(aActionKeyValueListener);
                }
            } catch (Exception e) {
                Logger.e("Unregister Device Listener Error:" + e);
            }
            return tReturnValue;
        }
    }


    /**
     * Returns true only when the listener was present, and waits for any IO-service delivery in
     * progress.
     */
    public boolean unregister(IOServiceListener aIOServiceListener) {
        synchronized (mLockIOServiceRegister) {
            boolean tReturnValue = false;
            try {
                if (mIOServiceListeners.contains(aIOServiceListener)) {
                    tReturnValue = mIOServiceListeners.remove(aIOServiceListener);
                }
            } catch (Exception e) {
                Logger.e("Unregister IOService Listener Error:" + e);
            }
            return tReturnValue;
        }
    }


    public boolean unregister(DeviceModuleSensorListener aDeviceModuleSensorListener) {
        synchronized (mLockSensorVersionRegister) {
            boolean tReturnValue = false;
            try {
                if (mSensorListener.contains(aDeviceModuleSensorListener)) {
                    tReturnValue = mSensorListener.remove(aDeviceModuleSensorListener);
                }
            } catch (Exception e) {
                Logger.e("Unregister IOService Listener Error:" + e);
            }
            return tReturnValue;
        }
    }


    /**
     * Delivered on a pool thread, in the order the events came. The lock makes deliveries run one
     * at a time in registration order. A slow listener delays later device notifications, and an
     * exception from one listener skips the rest for that event.
     */
    private void notifyDevicesObservers(final DeviceModel aDevice, final int aDeviceTypeID, final DeviceEvent aEvent) {
        // The arguments are copied into the runnable's fields, and run() reads those.
        mExecuterServiceNotifyDevicesObservers.execute(new RunnableNotifyDevicesObservers(aDevice, aDeviceTypeID, aEvent) {
            public void run() {
                synchronized (mLockNotifyDevicesObservers) {
                    // Size is read on each pass, so a listener added on this thread during
                    // delivery, which the reentrant lock allows, is also called for this event.
                    for (int i = 0; i < mListenerAction.size(); i++) {
                        mListenerAction.get(i).action(mDevice, mDeviceTypeID, mEvent);
                    }
                }
            }
        });
    }


    /**
     * Delivered in arrival order on its own single-thread executor, one event at a time under the
     * key-value lock. An exception from one listener skips the rest for that event.
     */
    private void notifyKeyValueObservers(final String aAddress, final String aValue, final int aDeviceID) {
        mExecuterServiceNotifyKeyValueObservers.execute(new RunnableNotifyKeyValueObservers(aAddress, aValue, aDeviceID) {
            public void run() {
                synchronized (mLockNotifyKeyValueObservers) {
                    for (int i = 0; i < mKeyValueListeners.size(); i++) {
                        mKeyValueListeners.get(i).action(mAddress, mValue, mDeviceID);
                    }
                }
            }
        });
    }


    /**
     * Runs on the calling thread, holding the IO service register lock.
     */
    private void notifyIOServiceObservers(int aVersionNumber) {
        synchronized (mLockIOServiceRegister) {
            for (int i = 0; i < mIOServiceListeners.size(); i++) {
                mIOServiceListeners.get(i).action(aVersionNumber);
            }
        }
    }


    /**
     * Runs on the sensor callback's thread, so a listener that blocks holds up that source and any
     * register call on this lock.
     */
    private void notifySensorVersionObservers(String version) {
        synchronized (mLockSensorVersionRegister) {
            for (int i = 0; i < mSensorListener.size(); i++) {
                mSensorListener.get(i).onVersion(version);
            }
        }
    }


    /**
     * Both overloads share this lock with connect, disconnect and tryConnect delivery, so two
     * IO-service notifications never interleave.
     */
    private void notifyIOServiceObservers(boolean aIsBusActive) {
        synchronized (mLockIOServiceRegister) {
            for (int i = 0; i < mIOServiceListeners.size(); i++) {
                mIOServiceListeners.get(i).action(aIsBusActive);
            }
        }
    }


    /**
     * Called right after the flag is set to true, on the ELMOS callback thread.
     */
    private void notifyIOServiceObserversConnect() {
        synchronized (mLockIOServiceRegister) {
            for (int i = 0; i < mIOServiceListeners.size(); i++) {
                mIOServiceListeners.get(i).connect();
            }
        }
    }


    private void notifyIOServiceObserversDisconnect() {
        synchronized (mLockIOServiceRegister) {
            for (int i = 0; i < mIOServiceListeners.size(); i++) {
                mIOServiceListeners.get(i).disconnect();
            }
        }
    }


    private void notifyIOServiceObserversTryConenct() {
        synchronized (mLockIOServiceRegister) {
            for (int i = 0; i < mIOServiceListeners.size(); i++) {
                mIOServiceListeners.get(i).tryConnect();
            }
        }
    }


    /**
     * Delegates to ELMOSModule, and any exception it throws reaches the caller.
     */
    public void requestIOServiceVerion() throws Exception {
        ELMOSModule.getInstance().runReadIOServiceVersion();
    }


    public void requestKNXBusStatus() throws Exception {
        ELMOSModule.getInstance().runKNXBusStatus();
    }


    /**
     * Uses the given model with value 0, so neither the map lookup nor the ExDeviceNotFound check
     * happens.
     */
    public void sendAction(DeviceModel aDeviceModel, final int aAction) throws Exception {
            sendAction(aDeviceModel.id, 0, aAction, aDeviceModel);
    }

    /**
     * The value defaults to 0, and the device is looked up by ID.
     */
    public void sendAction(int aID, final int aAction) throws Exception {
        sendAction(aID, 0, aAction);
    }

    // Send action to selected device
    public void sendAction(int aID, int aValue, final int aAction) throws Exception {
        // Check that the device is known
        if (mDeviceHashWithID == null || !mDeviceHashWithID.containsKey(aID)) {
            // Thrown before any routing, including when init never loaded device data.
            throw new ExDeviceNotFound(aID);
        }

        final DeviceModel tDeviceModel = mDeviceHashWithID.get(aID);

        sendAction(aID, aValue, aAction, tDeviceModel);
    }

    // Send action to selected device
    public void sendAction(int aID, int aValue, final int aAction, DeviceModel aDeviceModel) throws Exception {
        // Send selected action

        switch (aDeviceModel.deviceType) {
            // Routing depends only on aDeviceModel.deviceType, and aID is passed along without
            // being checked against the model's id.
            case DeviceType.DEVICE_TYPE_KNX:
                ElmosModuleHelper.getInstance().triggerAction(aID, aValue, aAction, aDeviceModel);
                break;
            case DeviceType.DEVICE_TYPE_INPUT_AND_OUTPUT:
                ElmosModuleHelper.getInstance().triggerActionIO(aID, aValue, aAction, aDeviceModel);
                break;
            case DeviceType.DEVICE_TYPE_URL:
                // The UrlAddress attribute must be non-null and non-empty, otherwise the action is
                // dropped without an error. Neither aValue nor aAction affects the request.
                String urlAddress = aDeviceModel.attributes.get("UrlAddress");
                if (urlAddress != null && !urlAddress.equals("") && !urlAddress.equalsIgnoreCase("")) {
                    this.sendURLRequest(urlAddress);
                }
                break;
            case DeviceType.DEVICE_TYPE_EIO:
                EIOModuleHelper.getInstance().triggerAction(aID, aValue, aAction, aDeviceModel);
                break;

            case DeviceType.DEVICE_TYPE_VIRTUAL_ALARM:
                switch (aAction) {
                    // Only action codes 27 and 28 apply to a virtual alarm. The alarm task runs
                    // asynchronously, so this returns before the alarm state changes.
                    case 27:
                        actionActivateVirtualAlarm(aDeviceModel);
                        break;
                    case 28:
                        actionDeactivateVirtualAlarm(aDeviceModel);
                        break;
                    default:
                        throw new ExDeviceNotFoundActionType(aID);
                }
                break;
            default:
                // Any device type without a route, the sensor types included, throws
                // ExDeviceNotFoundActionType.
                throw new ExDeviceNotFoundActionType(aID);
        }
    }


    private void actionActivateVirtualAlarm(DeviceModel aDeviceModel) throws Exception {
        // Queues the scan on the alarm task's pool and returns.
        AlarmVirtualActionTask.getInstance().triggerActivateAlarm(aDeviceModel);
    }


    private void actionDeactivateVirtualAlarm(DeviceModel aDeviceModel) throws Exception {

        AlarmVirtualActionTask.getInstance().triggerDeactivateAlarm(aDeviceModel);
    }


    public void sendURLRequest(final String aURL) throws Exception {

        // Each request gets a new thread and a new OkHttpClient, and the caller returns at once
        // without seeing the response or any error.
        new Thread(new RunnableSingleModel<String>(aURL) {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(model).build();

                    // The call blocks, which only holds up this dedicated thread, and the body is
                    // read in full just to be logged.
                    Response response = client.newCall(request).execute();
                    Logger.i("sendURLRequest: " + response.body().string());
                } catch (Exception e) {
                    // Failures are logged at info level, like successes.
                    Logger.i("sendURLRequest: Error" + e.getMessage());
                }
            }
        }).start();

    }


    // --------------------------------------
    // Innner classes
    //
    //
    private abstract class RunnableNotifyKeyValueObservers implements Runnable {
        /**
         * Public fields read by the anonymous run() in notifyKeyValueObservers.
         */
        public String mAddress;
        public String mValue;
        public int mDeviceID;


        public RunnableNotifyKeyValueObservers(final String aAddress, final String aValue, final int aDeviceID) {
            mAddress = aAddress;
            mValue = aValue;
            mDeviceID = aDeviceID;
        }
    }


    private abstract class RunnableNotifyDevicesObservers implements Runnable {
        /**
         * Public fields read by the anonymous run() in notifyDevicesObservers.
         */
        public DeviceModel mDevice;
        public int mDeviceTypeID;
        public DeviceEvent mEvent;


        public RunnableNotifyDevicesObservers(final DeviceModel aDevice, final int aDeviceTypeID, final DeviceEvent aEvent) {
            mDevice = aDevice;
            mDeviceTypeID = aDeviceTypeID;
            mEvent = aEvent;
        }
    }

}

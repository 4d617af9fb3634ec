/*
 * Forwards sensor readings to a device callback, one reading to every configured device of the
 * matching kind. The constructor runs init, which loads the temperature, light and proximity
 * device lists from the shared config and caches whether each list is non-empty. run registers an
 * anonymous listener with the SensorModule singleton and then starts the module with the
 * configured interval. For each kind, the listener drops readings that carry an error or repeat
 * the last accepted value, ignoring case. Each accepted reading goes to that kind's own
 * single-thread executor, and every call into the callback is serialized on the callback object.
 */
package com.zenmevik.modules.device.sensors;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.core.runnables.RunnableSingleModel;
import com.zenmevik.init.config.DeviceModuleConfig;
import com.zenmevik.modules.device.callbacks.ActionDevicesSensorListener;
import com.zenmevik.modules.sensors.ISensorListener;
import com.zenmevik.modules.sensors.SensorModule;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SensorListener extends Thread implements Runnable
{
    /**
     * Device lists per sensor kind. They stay null if init throws before it sets them.
     */
    private List<DeviceModel> mDeviceHashMapTemps = null;
    private List<DeviceModel> mDeviceHashMapLight = null;
    private List<DeviceModel> mDeviceHashMapProxs = null;

    private ActionDevicesSensorListener mCallbackListener = null;

    /**
     * Each sensor kind has its own single-thread executor. Dispatches of one kind therefore run
     * one at a time in submission order, and a slow callback for one kind does not hold up the
     * others.
     */
    private ExecutorService executorServiceTemperature = Executors.newSingleThreadExecutor();
    private ExecutorService executorServiceLight = Executors.newSingleThreadExecutor();
    private ExecutorService executorServiceProximity = Executors.newSingleThreadExecutor();

    /**
     * These flags are computed once in init. Later changes to a list's contents do not change
     * them.
     */
    private boolean mIsHaveTemps = false;
    private boolean mIsHaveLights = false;
    private boolean mIsHaveProxs = false;

    //<editor-fold desc="Constructor and init sensor">

    public SensorListener(ActionDevicesSensorListener aCallbackListener)
    {
        mCallbackListener = aCallbackListener;

        // The lists and flags must be loaded before run registers the listener, because every
        // action method reads them.
        init();
    }

    private void init()
    {
        try
        {
            // The casts are unchecked. If a lookup or cast throws, control reaches the catch
            // before any flag is set, so all three flags stay false and every sensor reading is
            // then ignored.
            mDeviceHashMapTemps = (List<DeviceModel>)DeviceModuleConfig.sData.get(DeviceModuleConfig.DeviceDataType.SENSOR_TEMPERATURES_DEVICES);
            mDeviceHashMapLight = (List<DeviceModel>)DeviceModuleConfig.sData.get(DeviceModuleConfig.DeviceDataType.SENSOR_LIGHTS_DEVICES);
            mDeviceHashMapProxs = (List<DeviceModel>)DeviceModuleConfig.sData.get(DeviceModuleConfig.DeviceDataType.SENSOR_PROXIMITYDEVICES);

            mIsHaveTemps = isHaveTemp();
            mIsHaveLights = isHaveLight();
            mIsHaveProxs = isHaveProx();
        }
        catch (Exception e)
        {
            Logger.e("Error:" + e);

            e.printStackTrace();
        }
    }

    //</editor-fold>

    @Override
    public void run()
    {
        try
        {
            // The interval is read as a String and passed unchanged to start once the listener has
            // been registered.
            String tInterval = (String)DeviceModuleConfig.sData.get(DeviceModuleConfig.DeviceDataType.SENSOR_SERVICE_INTERVAL);

            SensorModule.getInstance().register(new ISensorListener()
            {
                // Last accepted reading per kind. Each is null until the first accepted reading,
                // and error readings never update it.
                String tProximityValue = null;
                String tLightValue = null;
                String tTemperatureValue = null;

                //<editor-fold desc="SensorModule Listener">

                @Override
                public void connected()
                {

                }

                // Connection-state and parse-error events are ignored.
                @Override
                public void disconnect()
                {

                }

                @Override
                public void tryConnect()
                {

                }

                @Override
                public void dataParseError()
                {

                }

                @Override
                public void actionVersion(String aVersion)
                {
                    // The version is passed straight to the callback on the sensor module's
                    // calling thread, with no executor or duplicate check.
                    notifyCallbackListener(aVersion);
                }

                @Override
                public void actionProximity(int aType, String aProximity, boolean aIsHaveError)
                {
                    // Nothing is done for proximity readings unless init found at least one
                    // proximity device.
                    if(mIsHaveProxs)
                    {
                        // The first reading always passes because the stored value is null. For
                        // example, after "Near", a later "near" is dropped as equal ignoring case,
                        // while "Far" is stored and dispatched.
                        if(!aIsHaveError && (tProximityValue == null || !tProximityValue.equalsIgnoreCase(aProximity)))
                        {
                            // The value is stored before the task is queued, so a repeat that
                            // arrives before the task runs is already filtered out.
                            tProximityValue = aProximity;

                            executorServiceProximity.execute(new RunnableSingleModel<String>(aProximity)
                            {
                                @Override
                                public void run()
                                {
                                    // Runs on the proximity executor. Every proximity device gets
                                    // the same value under the fixed address string, with the
                                    // error flag always false.
                                    for (DeviceModel deviceModel : mDeviceHashMapProxs)
                                    {
                                        notifyCallbackListener(deviceModel, deviceModel.deviceType, "sensor_proximity_address", model, false);
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void actionLight(int aType, String aLight, boolean aIsHaveError)
                {
                    if(mIsHaveLights)
                    {
                        // Same rule as proximity: a light reading passes only without an error and
                        // when it differs, ignoring case, from the last accepted light value.
                        if(!aIsHaveError && (tLightValue == null || !tLightValue.equalsIgnoreCase(aLight)))
                        {
                            tLightValue = aLight;

                           executorServiceLight.execute(new RunnableSingleModel<String>(aLight)
                           {
                               @Override
                               public void run()
                               {
                                   // Every light device gets the same value under the light
                                   // address string.
                                   for (DeviceModel deviceModel : mDeviceHashMapLight)
                                   {
                                       notifyCallbackListener(deviceModel, deviceModel.deviceType, "sensor_light_address", model, false);
                                   }
                               }
                           });
                        }
                    }
                }

                @Override
                public void actionTemperature(int aType, String aTemperature, boolean aIsHaveError)
                {
                    if(mIsHaveTemps)
                    {
                        // Same duplicate and error filter as proximity, using the last accepted
                        // temperature.
                        if(!aIsHaveError && (tTemperatureValue == null || !tTemperatureValue.equalsIgnoreCase(aTemperature)))
                        {
                            tTemperatureValue = aTemperature;

                            executorServiceTemperature.execute(new RunnableSingleModel<String>(aTemperature) {
                                @Override
                                public void run()
                                {
                                    Logger.i("Temperature : " + model);

                                    // Every temperature device gets the same value under the
                                    // temperature address string.
                                    for (DeviceModel deviceModel : mDeviceHashMapTemps)
                                    {
                                        notifyCallbackListener(deviceModel, deviceModel.deviceType, "sensor_temperature_address", model, false);
                                    }
                                }
                            });
                        }
                    }
                }

                //</editor-fold>
            });

            SensorModule.getInstance().start(tInterval);
        }
        catch (Exception e)
        {
            Logger.e("Error:" + e);

            e.printStackTrace();
        }
    }

    //<editor-fold desc="Callback manage section">

    private void notifyCallbackListener(DeviceModel aDevice, int aDeviceType, String aAddress, String aValue, boolean tError)
    {
        // Locking on the callback keeps the three executors and the version path from calling it
        // at the same time. The callback must be non-null, because locking on null throws before
        // the try is reached.
        synchronized (mCallbackListener)
        {
            try
            {
                // A failing callback is caught here, so the device loop in the calling task goes
                // on to the next device.
                mCallbackListener.action(aDevice, aDeviceType, aAddress, aValue, tError);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void notifyCallbackListener(String version)
    {
        synchronized (mCallbackListener)
        {
            try
            {
                // Version notifications take the same lock as device notifications, so they never
                // overlap a device call.
                mCallbackListener.onVersion(version);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    //</editor-fold>


    private boolean isHaveTemp()
    {
        boolean tIsHave = false;

        try
        {
            // True only for a list that is non-null and non-empty.
            if(mDeviceHashMapTemps != null && !mDeviceHashMapTemps.isEmpty())
                tIsHave = true;
        }
        catch (Exception ex) {}

        return tIsHave;
    }

    private boolean isHaveLight()
    {
        boolean tIsHave = false;

        try
        {
            // True only for a non-null, non-empty light list.
            if(mDeviceHashMapLight != null && !mDeviceHashMapLight.isEmpty())
                tIsHave = true;
        }
        catch (Exception ex) {}

        return tIsHave;
    }

    private boolean isHaveProx()
    {
        boolean tIsHave = false;

        try
        {
            // True only for a non-null, non-empty proximity list.
            if(mDeviceHashMapProxs != null && !mDeviceHashMapProxs.isEmpty())
                tIsHave = true;
        }
        catch (Exception ex) {}

        return tIsHave;
    }
}

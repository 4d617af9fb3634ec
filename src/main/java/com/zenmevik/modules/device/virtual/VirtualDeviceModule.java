/*
 * Singleton module that passes trigger events to its registered listeners on its own single worker
 * thread. onTrigger wraps the address, value and device model in a RunnableEx and queues it on the
 * executor inherited from BaseModule, where it runs notifyListener. runTask feeds tasks to the
 * same executor, so tasks and notifications run one at a time in submission order. Listeners live
 * in a list guarded by mLock, and register refuses duplicates. notifyListener copies the list
 * under the lock and calls each listener outside it.
 */
package com.zenmevik.modules.device.virtual;

import com.zenmevik.commonlibrary.BaseModule;
import com.zenmevik.commonlibrary.BaseTask;
import com.zenmevik.commonlibrary.enums.ModuleTypes;
import com.zenmevik.commonlibrary.models.DeviceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class VirtualDeviceModule extends BaseModule implements VirtualDeviceTrigger
{
    //<editor-fold desc="Constructor,Singleton Section">

    public static VirtualDeviceModule mInstance = null;

    /**
     * Every read or change of this list goes through mLock.
     */
    private List<VirtualDeviceListener> mListener = new ArrayList<>();

    private Object mLock = new Object();

    private VirtualDeviceModule()
    {
        // mExecuterService is declared in BaseModule. A single-thread scheduled executor gives the
        // module exactly one worker thread.
        mExecuterService = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Synchronized so concurrent first calls build only one instance. The module type is set
     * before that instance is returned.
     */
    public static synchronized VirtualDeviceModule getInstance()
    {
        if(null == mInstance)
        {
            mInstance = new VirtualDeviceModule();
            mInstance.mModuleType = ModuleTypes.VIRTUAL_DEVICE;
        }

        return mInstance;
    }

    //</editor-fold>


    //<editor-fold desc="Override Base Module">

    @Override
    public ModuleTypes getModuleType()
    {
        return mModuleType;
    }

    @Override
    public void runTask(BaseTask task)
    {
        // Shares the worker thread with trigger notifications, so a long task delays them.
        mExecuterService.execute(task);
    }

    //</editor-fold>


    //<editor-fold desc="Trigger listener">

    @Override
    public void onTrigger(String aAddress, String aValue, DeviceModel aDeviceModel)
    {
        // The arguments are copied into the RunnableEx, so the queued task notifies with this
        // call's values. onTrigger returns before any listener runs.
        mExecuterService.execute(new RunnableEx(aAddress, aValue, aDeviceModel)
        {
            @Override
            public void run()
            {
                notifyListener(mAddress, mValue, mDeviceModel);
            }
        });
    }

    //</editor-fold>


    //<editor-fold desc="Register Listener">

    public boolean register(VirtualDeviceListener aListener)
    {
        // Returns true only when the listener was added. A listener already present by equals
        // gives false and is not added a second time.
        synchronized (mLock)
        {
            boolean tIsValid = false;

            if(!mListener.contains(aListener))
                tIsValid = mListener.add(aListener);

            return tIsValid;
        }
    }

    /**
     * Returns false when the listener was not registered.
     */
    public boolean unregister(VirtualDeviceListener aListener)
    {
        synchronized (mLock)
        {
            boolean tIsValid = false;

            if(mListener.contains(aListener))
                tIsValid = mListener.remove(aListener);

            return tIsValid;
        }
    }

    //</editor-fold>


    //<editor-fold desc="Notify Listener">

    public void notifyListener(String aAddress, String aValue, DeviceModel aDeviceModel)
    {
        // When called directly rather than through onTrigger, listeners run on the caller's thread
        // instead of the module's worker.
        List<VirtualDeviceListener> tListeners;

        // A copy of the list is iterated, so a listener may register or unregister from inside
        // onReceived. An exception from one listener does not keep the others from being notified.
        synchronized (mLock)
        {
            tListeners = new ArrayList<>(mListener);
        }

        for (VirtualDeviceListener virtualDeviceListener : tListeners)
        {
            try
            {
                virtualDeviceListener.onReceived(aAddress, aValue, aDeviceModel);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    //</editor-fold>


    //<editor-fold desc="Runnable EX">

    private abstract class RunnableEx implements Runnable
    {
        /**
         * Set by the constructor and read by the run method that onTrigger supplies.
         */
        public String mAddress;

        public String mValue;

        public DeviceModel mDeviceModel;

        public RunnableEx(String aAddress, String aValue, DeviceModel aDeviceModel)
        {
            this.mAddress = aAddress;

            this.mValue = aValue;

            this.mDeviceModel = aDeviceModel;
        }
    }


    //</editor-fold>
}

package com.zenmevik.commonlibrary.utils;

import android.util.Log;

import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.core.requests.models.GetAlarmStatus;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Routes each alarm status response to a refresher registered by location id, then by object type.
 * Location 0 works as a catch-all and is checked before the device's own location.
 */
public class AlarmRefreshController {

    /**
     * This is a plain HashMap used without locking by register, unregister and addToQueue.
     */
    public HashMap<Integer, HashMap<Integer, RefresherThreadContainerAlarm>> refreshContainerModuleAlarm = new HashMap();
    private ConcurrentHashMap<Integer, DeviceModel> globalDeviceHash;
    private LinkedBlockingQueue<GetAlarmStatus> responseQueue = new LinkedBlockingQueue<>();
    private int responseQueueReadDelay = 200;

    public AlarmRefreshController(ConcurrentHashMap<Integer, DeviceModel> deviceHash) {
        globalDeviceHash = deviceHash;
    }

    /**
     * Each response is routed on its own. A null list throws NullPointerException.
     */
    public void addToQueue(List<GetAlarmStatus> responses) throws Exception {
        for (GetAlarmStatus item : responses) {
            addToQueue(item);
        }
    }

    public void addToQueue(GetAlarmStatus response) throws Exception {
        RefresherThreadContainerAlarm rtCon = null;
        // The response is queued before any lookup, so it is queued even when no refresher is
        // notified.
        responseQueue.add(response);
        if (globalDeviceHash == null) {
            Log.w("AlarmRefreshController", "Global Device Hash referance is null, so it cannot activate refresh !!!");
            return;
        }
        DeviceModel deviceModel = globalDeviceHash.get(response.id);
        if (deviceModel == null) {
            Log.w("AlarmRefreshController", "Incoming Device is not in Global Device Hash !!! device(" + response.id + ")");
            return;
        }

        // If location 0 has a refresher for this object type, the device's own location is never
        // consulted.
        HashMap<Integer, RefresherThreadContainerAlarm> zeroLocationMap = refreshContainerModuleAlarm.get(0);
        // Try to location zero
        if (zeroLocationMap != null && zeroLocationMap.containsKey(deviceModel.objectType)) {
            rtCon = zeroLocationMap.get(deviceModel.objectType);
            rtCon.notifyForNewDeviceResponse(response);
            return;
        }

        // Controll location id
        HashMap<Integer, RefresherThreadContainerAlarm> locationMap = refreshContainerModuleAlarm.get(deviceModel.locationId);
        if (locationMap == null) {
            Log.w("AlarmRefreshController", "There is no refresh Thread registered for Location :" + deviceModel.locationId + "  !!!");
            return;
        }
        // Controll device type
        rtCon = locationMap.get(deviceModel.objectType);
        if (rtCon == null) {
            Log.w("AlarmRefreshController", "There is no refresh Thread registered for objectType :" + deviceModel.objectType + " in location:" + deviceModel.locationId);
            return;
        }

        rtCon.notifyForNewDeviceResponse(response);
    }

    /**
     * Only the first container for a location and type pair is stored and started. A later one for
     * the same pair is ignored until the pair is unregistered.
     */
    public void registerRefreshThreadAlarm(RefresherThreadContainerAlarm threadCon, int locationID, int objectType) {
        HashMap<Integer, RefresherThreadContainerAlarm> containersByType = refreshContainerModuleAlarm.get(locationID);
        if (containersByType == null) {
            containersByType = new HashMap<Integer, RefresherThreadContainerAlarm>();
            refreshContainerModuleAlarm.put(locationID, containersByType);
        }
        // This is set before the duplicate check, so a container that is rejected still has its
        // flag set.
        threadCon.isRun = true;
        if (containersByType.get(objectType) == null) {
            containersByType.put(objectType, threadCon);
            new Thread(threadCon).start();
        }

    }

    /**
     * Stops the worker and removes it. The location map stays in place even when it becomes empty.
     */
    public void unregisterRefreshThreadAlarm(int locationID, int objectType) {
        HashMap<Integer, RefresherThreadContainerAlarm> containersByType = refreshContainerModuleAlarm.get(locationID);
        if (containersByType != null) {
            RefresherThreadContainerAlarm refresherThreadContainer = containersByType.get(objectType);
            if (refresherThreadContainer != null) {
                refresherThreadContainer.stopListener();
                containersByType.remove(objectType);
            }
        }
    }

    /**
     * Collects the latest response per device id and hands them to the listener in batches on its
     * own thread.
     */
    public static class RefresherThreadContainerAlarm implements Runnable {
        private int waitDelayAlarm = 500;
        private Object lock = new Object();
        private boolean isRun = true;
        private HashMap<Integer, GetAlarmStatus> refreshedDeviceIDs = new HashMap<>();
        private final Object mapLock = new Object();
        public OnRefreshActivateListenerAlarm refreshListenerAlarm;

        public RefresherThreadContainerAlarm(OnRefreshActivateListenerAlarm refreshListener, int waitDelay) {
            this.refreshListenerAlarm = refreshListener;
            this.waitDelayAlarm = waitDelay;
        }

        public void notifyForNewDeviceResponse(GetAlarmStatus devID) {
            synchronized (mapLock) {
                // Keyed by device id, so several responses for one device between flushes leave
                // only the newest.
                refreshedDeviceIDs.put(devID.id, devID);
            }

            // The worker holds lock while it sleeps and flushes, so this blocks until the worker
            // waits. A wakeup is therefore never lost.
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        public void setRefreshListener(OnRefreshActivateListenerAlarm refreshListener) {
            this.refreshListenerAlarm = refreshListener;
        }

        /**
         * isRun is cleared before the wakeup, so the loop exits after its next pass.
         */
        public void stopListener() {
            isRun = false;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            // The lock is held for the whole loop, and lock.wait() releases it. The sleep lets
            // responses arriving in that window join one batch.
            synchronized (lock) {
                while (isRun) {
                    try {
                        Thread.sleep(waitDelayAlarm);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    synchronized (mapLock) {
                        try {
                            if (refreshedDeviceIDs != null && refreshedDeviceIDs.size() > 0) {
                                if (refreshListenerAlarm != null)
                                    refreshListenerAlarm.onRefresh(refreshedDeviceIDs.values());

                                // A new map is assigned instead of clearing the old one, so the
                                // values view given to the listener keeps its contents.
                                refreshedDeviceIDs = new HashMap<>();
                            }
                        } catch (Exception ex) {
                            Log.e("RefresherThreadContainer", "" + ex.getMessage());
                        }
                    }

                    try {
                        // There is no timeout here, so a pass only runs after a notify.
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }


        /**
         * onRefresh is called on the refresher thread while its lock is held.
         */
        public interface OnRefreshActivateListenerAlarm {
            public void onRefresh(Collection<GetAlarmStatus> devices);
        }
    }


}

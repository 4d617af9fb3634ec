/*
 * Routes device status responses to refresher threads keyed by location and object type, and those
 * threads pass device ids to a listener in batches. addToQueue writes read values into the model
 * held in the shared device map. It then notifies the RefresherThreadContainer registered for that
 * device's location and objectType. registerRefreshThread stores and starts one thread per pair,
 * and unregisterRefreshThread stops and removes it. Each thread sleeps waitDelay, hands the ids
 * gathered so far to its listener, then waits for the next notification.
 */
package com.zenmevik.commonlibrary.utils;

import android.util.Log;

import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.core.requests.models.GetDeviceStatus;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceRefreshController
{
	private ConcurrentHashMap<Integer, DeviceModel> globalDeviceHash = null;

	
	// [locationID-refresherThreadContainer]
	public HashMap<Integer, HashMap<Integer, RefresherThreadContainer> /*[objectId-RefresherThreadContainer]*/> refreshContainerModule = new HashMap<Integer, HashMap<Integer,RefresherThreadContainer>>();
	
	public DeviceRefreshController(ConcurrentHashMap<Integer, DeviceModel> deviceHash) 
	{
		this.globalDeviceHash = deviceHash;
	}
	
	public void addToQueue(List<GetDeviceStatus> statusResponseList) throws Exception
	{
		for (GetDeviceStatus getDeviceStatus : statusResponseList) 
		{
			Log.i("DeviceRefreshController", "LIST DEVICE-"+ getDeviceStatus.id + " (READ_VALUE: "+ getDeviceStatus.readValue +" ::: READ_VALUE_STAUS: "+getDeviceStatus.readValueStatus+" )");
			addToQueue(getDeviceStatus);
		}
	}
	

	
	public void addToQueue(GetDeviceStatus statusResponse) throws Exception
	{
		if(globalDeviceHash == null)
		{
			Log.w("DeviceRefreshController", "Global Device Hash referance is null, so it cannot activate refresh !!!");
			return;
		}
		
		// Unknown ids are logged and skipped. The shared map itself is never changed here, only
		// the attributes of a model already in it.
		DeviceModel model = globalDeviceHash.get(statusResponse.id);
		
		if(model == null)
		{
			Log.w("DeviceRefreshController", "Incoming Device is not in Global Device Hash !!! device("+statusResponse.id+")");
			return;
		}
		
		
		if(statusResponse.readValue != null)
		{
			model.clientAttributes.put("ReadValue1", statusResponse.readValue);
		}
		
		if(statusResponse.readValueStatus != null)
		{
			model.clientAttributes.put("ReadValue2", statusResponse.readValueStatus);
		}
		
		HashMap<Integer, RefresherThreadContainer> objectTypeHash = null;
		
		// Herhangi bir objecttype icin refresher daha onceden kaydedilmis mi kontrolune bakiyoruz.
		objectTypeHash = refreshContainerModule.get(0);
		if(objectTypeHash != null && objectTypeHash.containsKey(model.objectType))
		{
			RefresherThreadContainer rtCon = objectTypeHash.get(model.objectType);
			rtCon.notifyForNewDeviceResponse(statusResponse.id);
		}
		else
		{
			objectTypeHash = refreshContainerModule.get(model.locationId);
			
			if(objectTypeHash == null)
			{
				Log.w("DeviceRefreshController", "There is no refresh Thread registered for Location :"+model.locationId +"  !!!");
				return;
			}
			
			RefresherThreadContainer rtCon = objectTypeHash.get(model.objectType);
			
			if(rtCon == null)
			{
				Log.w("DeviceRefreshController", "There is no refresh Thread registered for objectType :"+model.objectType +" in location:"+model.locationId);
				return;
			}

			rtCon.notifyForNewDeviceResponse(statusResponse.id);
		}


	}
	
	/**
	 * Creates the inner map for a new location on demand. If a container already exists for the
	 * pair, the new one is neither stored nor started, though its isRun flag is still set.
	 */
	public void registerRefreshThread(RefresherThreadContainer threadCon, int locationID, int objectType)
	{
		HashMap<Integer, RefresherThreadContainer> objectTypeHash = refreshContainerModule.get(locationID);
		
		if(objectTypeHash == null)
		{
			objectTypeHash = new HashMap<Integer, RefresherThreadContainer>();
			refreshContainerModule.put(locationID, objectTypeHash);
		}
		
		threadCon.isRun = true;
		
		if(objectTypeHash.get(objectType) == null)
		{
			objectTypeHash.put(objectType, threadCon);
			new Thread(threadCon).start();
		}
	}
	
	/**
	 * Stops the loop before removing the container; unknown pairs are ignored.
	 */
	public void unregisterRefreshThread(int locationID, int objectType)
	{
		HashMap<Integer, RefresherThreadContainer> objectTypeHash = refreshContainerModule.get(locationID);
		
		if(objectTypeHash != null)
		{
			RefresherThreadContainer refresherThreadContainer = objectTypeHash.get(objectType);
			if(refresherThreadContainer != null)
			{
				refresherThreadContainer.stopListener();
				objectTypeHash.remove(objectType);
			}
		}
	}
	

	
	public static class RefresherThreadContainer implements Runnable
	{
		private int waitDelay = 500;
		private Object lock = new Object();
		private final Object idsLock = new Object();

		private boolean isRun = true;
		/**
		 * Used as a set: key and value are both the device id, so repeated notifications for one
		 * device within a window collapse to one entry.
		 */
		private HashMap<Integer, Integer> refreshedDeviceIDs = new HashMap<Integer, Integer>(); 
		public OnRefreshActivateListener refreshListener = null;
		
		public RefresherThreadContainer(OnRefreshActivateListener refreshListener, int waitDelay)
		{
			this.refreshListener = refreshListener;
			this.waitDelay = waitDelay;
		}
		
		/**
		 * The id is recorded under idsLock, which run does not hold while sleeping, so ids build
		 * up during the delay. The notifyAll then waits for lock until run reaches wait.
		 */
		public void notifyForNewDeviceResponse(Integer devID)
		{
			synchronized (idsLock) {
				refreshedDeviceIDs.put(devID, devID);
			}
			
			synchronized (lock) {
				lock.notifyAll();
			}
			
		}
		
		public void setRefreshListener(OnRefreshActivateListener refreshListener)
		{
			this.refreshListener = refreshListener;
		}
		
		public void stopListener()
		{
			isRun = false;
			
			synchronized (lock) {
				lock.notifyAll();
			}
		}
		
		@Override
		public void run() 
		{
			// lock is held from the batch check until wait releases it, so a notification cannot
			// fall between them and be lost. Example with waitDelay 500: ids 5, 5 and 7 reported
			// during the sleep reach onRefresh as one collection of 5 and 7.
			synchronized (lock)
			{
				while(isRun) 
				{
					try
					{
						Thread.sleep(waitDelay); // DELAY FOR BURST
					}
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
					
					synchronized (idsLock) 
					{
						try 
						{
							if(refreshedDeviceIDs != null && refreshedDeviceIDs.size() > 0)
							{
								if(refreshListener !=null) { refreshListener.onRefresh(refreshedDeviceIDs.values()); }
								// A fresh map is installed rather than cleared, so later
								// notifications do not change the collection given to the
								// listener.
								refreshedDeviceIDs = new HashMap<Integer, Integer>();
							}
						} 
						catch (Exception e) 
						{
							Log.i("RefresherThreadContainer", "Size:"+refreshedDeviceIDs.size());
							Log.e("RefresherThreadContainer", ""+e.getMessage());
						}
					}
					
					try
					{
						lock.wait();
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		
		public interface OnRefreshActivateListener
		{
			void onRefresh(Collection<Integer> devIDs);
		}
	}
}

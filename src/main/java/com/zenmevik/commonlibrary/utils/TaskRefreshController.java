/*
 * Keeps a list of ITaskRefreshCallback observers and passes a tab index to each one's onClick when
 * notify is called. Registration, removal and notification all synchronize on lock, and a
 * duplicate registration returns false.
 */
package com.zenmevik.commonlibrary.utils;

import com.zenmevik.commonlibrary.callbacks.ITaskRefreshCallback;

import java.util.ArrayList;
import java.util.List;

public class TaskRefreshController{
	
	private List<ITaskRefreshCallback> observers;
	private Object lock ;
	
	public TaskRefreshController(){
		observers = new ArrayList<>();
		lock = new Object();
	}
	
	public boolean register(ITaskRefreshCallback messageModuleCallback) {
		synchronized (lock) {
			if(!observers.contains(messageModuleCallback)){
				return observers.add(messageModuleCallback);
			}else{
				return false;
			}
		}
	}
	
	
	public boolean unregister(ITaskRefreshCallback messageModuleCallback) {
		synchronized (lock) {
			if(observers.contains(messageModuleCallback)){
				return observers.remove(messageModuleCallback);
			}else{
				return false;
			}
		}
	}
	
	/**
	 * Observers run on the caller's thread, in registration order.
	 */
	public void notify(int tabIndex) {
		synchronized (lock) {
			for (ITaskRefreshCallback observer : observers) {
				observer.onClick(tabIndex);
			}
		}
	}

}

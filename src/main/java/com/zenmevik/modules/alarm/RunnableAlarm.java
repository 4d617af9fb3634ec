/*
 * Runnable base that holds a device and an event code for a subclass's run.
 */
package com.zenmevik.modules.alarm;

import com.zenmevik.commonlibrary.models.DeviceModel;

public abstract class RunnableAlarm implements Runnable
{

	protected DeviceModel mDevice;
	protected int mEventType;
	
	public RunnableAlarm(DeviceModel aDevice, int aEventType)
	{
		mDevice = aDevice;
		mEventType = aEventType;
	}
	
}

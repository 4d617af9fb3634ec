/*
 * Callback that receives an alarm device together with a numeric event code.
 */
package com.zenmevik.modules.alarm;

import com.zenmevik.commonlibrary.models.DeviceModel;

public interface ActionAlarmListener
{
	void action(DeviceModel aDevice, int aEventType);
	
}

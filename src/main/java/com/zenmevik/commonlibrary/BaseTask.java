/*
 * Base for prioritized, runnable tasks that remember which client channel ids want their results
 * and deliver those results. Delivery looks each id up in
 * ChannelConnectionController.openedChannels and calls OnResult on the matching client. The
 * variants send to registered ids or to all open channels, filtered by a subscription flag or by
 * device type and location. Registered ids whose channel is no longer open are removed after each
 * registered-id delivery, and compareTo orders tasks by priority.
 */
package com.zenmevik.commonlibrary;

import com.zenmevik.commonlibrary.enums.ModuleTypes;
import com.zenmevik.commonlibrary.interfaces.BaseTaskInterface;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.netty.ChannelConnectionController;
import com.zenmevik.commonlibrary.netty.ConnectionModel;
import com.zenmevik.core.enums.SubscriptionFlags;
import com.zenmevik.core.models.BaseRequestContainerModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class BaseTask implements Comparable<BaseTask>,
		BaseTaskInterface, Runnable
{
	public int priority = 0;
	public ModuleTypes executerModuleType;
	protected HashSet<Integer> registeredChannelIds = new HashSet<Integer>();
	protected Object requestModel;
	public boolean isPermenant = false;
	public boolean isDispatched = false;
	
	public void setRequestParamters(Object param)
	{
		this.requestModel = param;
	}

    /**
     * HashSet iteration order is unspecified, so this returns an arbitrary registered id, or 0
     * when none are registered.
     */
    public int getFirstChannelID()
    {
        int ids = 0;
        for(Integer id : registeredChannelIds)
        {
            ids = id;
            break;
        }
        return ids;
    }
	@Override
	public void registerClientChannelID(Integer channelId)
	{
		if (registeredChannelIds == null)
		{
			registeredChannelIds = new HashSet<Integer>();
		}
		if (channelId != null)
		{
			registeredChannelIds.add(channelId);
		}
	}

	public HashSet<Integer> getChannelRegsitry()
	{
		return registeredChannelIds;
	}

	public <T> void sendResultToClients(BaseRequestContainerModel<T> response)
	{
		// Closed ids are collected and removed after the loop, because removing them while
		// iterating the HashSet would throw ConcurrentModificationException.
		List<Integer> deleteList = null;
		for (Integer id : registeredChannelIds)
		{
			ConnectionModel con = ChannelConnectionController.getInstance().openedChannels
					.get(id);
			if (con != null)
			{
				con.client.OnResult(response);
			} else
			{
				if (deleteList == null)
				{
					deleteList = new ArrayList<Integer>();
				}
				deleteList.add(id);
			}
		}
		if (deleteList != null && !deleteList.isEmpty())
		{
			registeredChannelIds.removeAll(deleteList);
		}
	}
	
	/**
	 * Sends only to registered channels whose flag for flagType is present and true; closed
	 * channels are pruned just as in sendResultToClients.
	 */
	public <T> void sendResultToOwnClientsWithFilerFlag(BaseRequestContainerModel<T> response,	SubscriptionFlags flagType)
	{
		List<Integer> deleteList = null;
		for (Integer id : registeredChannelIds)
		{
			ConnectionModel con = ChannelConnectionController.getInstance().openedChannels.get(id);
			if (con != null)
			{
				SubscriptionFlags.Flag flag = con.getFlag(flagType);
				if (flag != null && flag.value)
					con.client.OnResult(response);
			} 
			else
			{
				if (deleteList == null)
				{
					deleteList = new ArrayList<Integer>();
				}
				deleteList.add(id);
			}
		}
		if (deleteList != null && !deleteList.isEmpty())
		{
			registeredChannelIds.removeAll(deleteList);
		}
	}
	
	/**
	 * Goes over every open channel rather than the registered ids, so nothing is pruned here.
	 */
	public <T> void sendResultToClientsWithFilerFlag(BaseRequestContainerModel<T> response,	SubscriptionFlags flagType)
	{
		if (ChannelConnectionController.getInstance().haveConnections())
		{
			for(ConnectionModel model : ChannelConnectionController.getInstance().openedChannels.values())
			{
				SubscriptionFlags.Flag flag = model.getFlag(flagType);
				if (flag != null && flag.value)
					model.client.OnResult(response);				
			}
		}
	}

	public <T> void sendResultToAllChannels(BaseRequestContainerModel<T> response)
	{
		for (ConnectionModel con : ChannelConnectionController.getInstance().openedChannels
				.values())
		{
			if (con != null)
			{
				con.client.OnResult(response);
			}
		}
	}

	public <T> void filterAndSendResultToClients(BaseRequestContainerModel<T> response, DeviceModel device)
	{
		List<Integer> deleteList = null;
		for (Integer id : registeredChannelIds)
		{
			ConnectionModel con = ChannelConnectionController.getInstance().openedChannels.get(id);

			if (con != null)
			{
		    	filterWithLocationDevice(con, response, device);
			} 
			else
			{
				if (deleteList == null)
				{
					deleteList = new ArrayList<Integer>();
				}
				deleteList.add(id);
			}
		}
		if (deleteList != null && !deleteList.isEmpty())
		{
			registeredChannelIds.removeAll(deleteList);
		}
	}
	
			
	/**
	 * Reached only from filterSelector, for device type 19.
	 */
	private <T> void filterAndSendResultToAllChannels(BaseRequestContainerModel<T> response, DeviceModel device)
	{
		for (ConnectionModel con : ChannelConnectionController.getInstance().openedChannels.values())
		{
			
			if (con != null)
			{				
				filterWithLocationDevice(con, response, device);
			}
		}
	}
	
	private <T> void filterWithLocationDevice(ConnectionModel conM, BaseRequestContainerModel<T> response, DeviceModel device)
	{
		// Each device objectType is mapped to its subscription flag; types without a case, such as
		// 6, are sent to no one.
		switch (device.objectType)
		{
			case 1:// Light
			{
				applyLocationDeviceFilter(conM, response, device,SubscriptionFlags.FEEDBACK_LIGHTS);
				break;
			}
			case 2:// Curtain
			{
				applyLocationDeviceFilter(conM, response, device,SubscriptionFlags.FEEDBACK_CURTAINS);
				break;
			}
			case 3:// Jaluzi
			{
				applyLocationDeviceFilter(conM, response, device,SubscriptionFlags.FEEDBACK_BLINDS);
				break;
			}
			case 4:// AC
			{
				applyLocationDeviceFilter(conM, response, device,SubscriptionFlags.FEEDBACK_AIR_CONDITION);
				break;
			}
			case 5:// Sensor
			{
				applyLocationDeviceFilter(conM, response, device,SubscriptionFlags.FEEDBACK_GENERAL);
				break;
			}
			case 7:// Alarm
			{
				applyLocationDeviceFilter(conM, response, device,SubscriptionFlags.FEEDBACK_ALARM);				
				break;
			}
			case 8: //Solar 
			{
				applyLocationDeviceFilter(conM, response, device,SubscriptionFlags.FEEDBACK_SOLAR);
				break;
			}
			// Type 19 skips the subscription and location checks entirely.
			case 19:// Saat
			{
				sendResponseWithoutFilter(conM, response);
				break;
			}
			case 20:// Special
			{
				applyLocationDeviceFilter(conM, response, device,SubscriptionFlags.FEEDBACK_SPECIAL);
				break;
			}

		}
	}
	
	private <T> void applyLocationDeviceFilter(ConnectionModel conM, BaseRequestContainerModel<T> response, DeviceModel device, SubscriptionFlags subFlag)
	{	
		int registeredLocationID;
		try
		{
			// The flag's data holds the location the client subscribed to; if reading it throws
			// for any reason, this client is skipped.
			registeredLocationID = conM.getFlag(subFlag.getFlagID()).data;
		}
		catch (Exception ex)
		{
			return;
		}

		// Location 0 acts as a wildcard. A client registered with location 0 receives updates for
		// every location, while one registered with 3 receives only devices whose locationId is 3;
		// in both cases the flag must be on.
		if (conM.getFlag(subFlag).value && (((device.locationId == registeredLocationID)) || (registeredLocationID == 0)))
		{
			conM.client.OnResult(response);
		}
	}
	
	private <T> void sendResponseWithoutFilter(ConnectionModel conM, BaseRequestContainerModel<T> response)
	{		
		conM.client.OnResult(response);
	}

	@Override
	public int compareTo(BaseTask another)
	{
		if (another != null)
		{
			if (this.priority == another.priority)
			{
				return 0;
			} else if (this.priority > another.priority)
			{
				return 1;
			} else if (this.priority < another.priority)
			{
				return -1;
			}
		}
		return 1;
	}

	public <T> void filterSelector(BaseRequestContainerModel<T> response, DeviceModel device)
	{
		// Type 19 goes to all open channels, the other listed types only to registered ids, and
		// any other type is dropped.
		switch (device.objectType)
		{
			case 1:// Light
			case 2:// Curtain
			case 3:// Jaluzi
			case 4:// AC
			case 5:// Sensor
			case 7:// Alarm
			case 8: //Solar 
			case 20:// Special
			{
				filterAndSendResultToClients(response, device);// Filre Following Locations
				break;
			}

			case 19:// Saat
			{
				filterAndSendResultToAllChannels(response, device);
				break;
			}
		}
	}
}

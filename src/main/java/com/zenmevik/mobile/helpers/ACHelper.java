/*
 * Builds an air-conditioner control page from a device tree in which the root device holds
 * function groups and each group holds the devices that make up one row. generatePage sorts the
 * groups and picks a builder by each group's propertyType. Each builder inflates a row layout,
 * binds child devices by their own propertyType codes, wires click listeners that send a process
 * request with action type "13", and calls the row's refresh once. Afterwards, ACPage.refresh
 * re-applies button highlighting, temperature text and visibility from the current device state.
 * The rows share static inflater, resources and layout-param objects.
 */
package com.zenmevik.mobile.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.comparators.DeviceViewOrderComparator;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.models.LanguageModel;
import com.zenmevik.core.requests.models.DeviceProcessRequestModel;
import com.zenmevik.mobile.AppSettings;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.enums.TemperatureTypes;
import com.zenmevik.mobile.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams")
public class ACHelper {

	/**
	 * One generated page: the inflated root view, the container the rows are added to, and the row
	 * objects in the same order as their views.
	 */
	public static class ACPage implements FunctionStateInterface
	{
		public View page;
		public LinearLayout rowContainer;
		/**
		 * Filled by generatePage in sorted group order; refresh walks it in that order.
		 */
		public List<BaseACRow> rows=new ArrayList<BaseACRow>();
		public String acName;

		/**
		 * The device passed to generatePage; isRelated reads its two levels of sub devices.
		 */
		public DeviceModel airConditionRootDevice;
		
		
		@Override
		public void refresh() {
			
			// Each row is refreshed inside its own try, so an exception in one row is logged and
			// the remaining rows are still updated.
			for(FunctionStateInterface row:rows)
			{
				try {
					row.refresh();
				} catch (Exception e) {
					Logger.e("Error on refreshing row : "+e);
				}
			}				

		}


		@Override
		public boolean isRelated(int deviceID) {
			
			// Matches the root itself or one of its direct function groups before searching one
			// level deeper; for example, with root 5 holding group 7 holding device 9, the ids 5,
			// 7 and 9 all return true.
			if(airConditionRootDevice.id!=deviceID && !airConditionRootDevice.subDevices.containsKey(deviceID))
			{
				try {
					for(DeviceModel functionGroup:airConditionRootDevice.subDevices.values())
					{
						// The inner try skips a group whose subDevices is null (the
						// NullPointerException is logged) and moves on to the next group.
						try {
							if(functionGroup.subDevices.containsKey(deviceID))
							{
								return true;
							}
						} catch (Exception e) {
							Logger.e("Error : "+e);
						}
						
					}
				} catch (Exception e) {
					Logger.e("Error : "+e);
				}
				
				
				// Reached only when no group contained the id; deeper levels are not searched.
				return false;
			}
			return true;
		} 


	}

	/**
	 * Shared by the page and its rows: refresh re-reads device state into the views, and isRelated
	 * reports whether a device id affects that object.
	 */
	public interface FunctionStateInterface
	{
		void refresh();
		boolean isRelated(int deviceID);
	}
	private static final String COOL_MODE_COMPARE_VALUE = "0";
	private static final String HEAT_MODE_COMPARE_VALUE = "1";
	/**
	 * Static lock objects: NameLock guards getDeviceLangName and vLock guards
	 * isVisibleRelativeToVirtualParent.
	 */
	static private Object NameLock = new Object();
	
	static private Object vLock = new Object();
	/**
	 * Common data for every row type: the group device it was built from, its inflated view and
	 * its title view.
	 */
	public static abstract class BaseACRow implements FunctionStateInterface
	{
		public int id;
		public int propertyType;
		public String title;
		public View itemView;
		TextView titleView;
		/**
		 * The function group device; when it is hidden by isVisibleRelativeToVirtualParent, the
		 * whole itemView is set to GONE.
		 */
		public DeviceModel rowDevice;
		
		
	}
	
	/**
	 * A row with an on and an off button, bound to the devices of types 2001 and 2002.
	 */
	public static class ACItemPower extends BaseACRow 
	{
		public Button onButton;
		public Button offButton;

		public DeviceModel onDevice;
		public DeviceModel offDevice;
		/**
		 * Not read or written by any of the methods here.
		 */
		boolean isOn = false;
		
		
		/**
		 * Base listener that only holds the row; its onClick does nothing, so the anonymous
		 * subclasses in generateACPowerItem do the work and their super calls have no effect.
		 */
		@SuppressLint("NewApi")

		public static class OnPowerClickListener implements View.OnClickListener
		{
			ACItemPower parent;
			public OnPowerClickListener(ACItemPower parent)
			{
				this.parent=parent;
			}
			@Override
			public void onClick(View v) {
			}
		}


		/**
		 * Highlights a button with the reversed selector while its device reports active, then
		 * applies visibility: the row first, and then each button separately.
		 */
		@Override
		public void refresh() {

			// If onDevice is null, the exception here is swallowed and the on button keeps its
			// previous background.
			try {
				if(onDevice.isActiveUIDeviceModel())
				{
					onButton.setBackgroundResource(R.drawable.selector_rounded_button_reverse);
				}
				else
				{
					onButton.setBackgroundResource(R.drawable.selector_rounded_button);
				}
	
			} catch (Exception e) {
			}
			try {
				if(offDevice.isActiveUIDeviceModel())
				{
					offButton.setBackgroundResource(R.drawable.selector_rounded_button_reverse);
				}
				else
				{
					offButton.setBackgroundResource(R.drawable.selector_rounded_button);
				}
	
			} catch (Exception e) {
				Logger.e("Error on setting button resources : "+e);
			}

			if(itemView != null)
			{
				// isVisibleRelativeToVirtualParent reads the device's attributes before it catches
				// anything, so rowDevice, offDevice and onDevice must be non-null at this point;
				// otherwise the exception propagates to ACPage.refresh, which logs it.
				if(!isVisibleRelativeToVirtualParent(rowDevice))
				{
					itemView.setVisibility(View.GONE);
				}
				else
				{
					itemView.setVisibility(View.VISIBLE);
					if(!isVisibleRelativeToVirtualParent(offDevice))
					{
						offButton.setVisibility(View.GONE);
					}
					else
					{
						offButton.setVisibility(View.VISIBLE);
					}
					if(!isVisibleRelativeToVirtualParent(onDevice))
					{
						onButton.setVisibility(View.GONE);
					}
					else
					{
						onButton.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		/**
		 * Only the two button devices count; the group id itself does not.
		 */
		@Override
		public boolean isRelated(int deviceID) {
			if(onDevice!=null && onDevice.id==deviceID)return true;
			if(offDevice!=null && offDevice.id==deviceID)return true;
			return false;
		}
	}
	
	/**
	 * A read-only row that shows the room temperature from the group's first sub device of type
	 * 3001.
	 */
	public static class ACItemEnvironmentTemperature extends BaseACRow 
	{
		TextView valueText;
		DeviceModel temperatureDevice;
		
		
		@SuppressLint("NewApi")


		@Override
		public void refresh() {

			// The value is shown as the raw ReadValue1 text followed by the configured unit; a
			// missing or empty value shows "0" with the unit, for example "23" becomes "23 " plus
			// the unit text.
			if (temperatureDevice != null) {

				String tempVal = temperatureDevice.clientAttributes.get("ReadValue1");
				Logger.i("tempVal  :"+tempVal);
				

				if (tempVal != null && !tempVal.isEmpty()) {
					valueText.setText(tempVal + " " + AppSettings.temperatureUnitType.getUnit());
				} else {
					valueText.setText("0 " + AppSettings.temperatureUnitType.getUnit());
				}

			}
			else
			{
				valueText.setText("0 " + AppSettings.temperatureUnitType.getUnit());

			}
			
			if(itemView != null)
			{
				
				if(!isVisibleRelativeToVirtualParent(rowDevice))
				{
					itemView.setVisibility(View.GONE);
				}
				else
				{
					itemView.setVisibility(View.VISIBLE);
					// With no temperature device, the value and title stay visible, because the
					// virtual-parent check is applied only to an existing device.
					if(temperatureDevice != null && !isVisibleRelativeToVirtualParent(temperatureDevice))
					{
						valueText.setVisibility(View.GONE);
						titleView.setVisibility(View.GONE);
					}
					else
					{
						valueText.setVisibility(View.VISIBLE);
						titleView.setVisibility(View.VISIBLE);
						
					}
				}
			}

		}

		@Override
		public boolean isRelated(int deviceID) {
			return (temperatureDevice != null && temperatureDevice.id == deviceID);
		}
	}
	
	/**
	 * A setpoint row with increase and decrease buttons, bound to types 4001 and 4002, and a value
	 * text bound to type 4003.
	 */
	public static class ACItemTemperature extends BaseACRow 
	{
		ImageButton increaseButton;
		ImageButton decreaseButton;

		TextView valueText;
		
		DeviceModel decreaseDevice;
		DeviceModel increaseDevice;
		DeviceModel temperatureDevice;
		
		
		@SuppressLint("NewApi")


		@Override
		public void refresh() {

			// Same text rule as the room temperature row: ReadValue1 plus the configured unit, or
			// "0" when the value is absent.
			if (temperatureDevice != null) {

				String tempVal = temperatureDevice.clientAttributes.get("ReadValue1");

				if (tempVal != null && !tempVal.isEmpty()) {
					valueText.setText(tempVal + " " + AppSettings.temperatureUnitType.getUnit());
				} else {
					valueText.setText("0 " + AppSettings.temperatureUnitType.getUnit());
				}

			}
			else
			{
				valueText.setText("0 " + AppSettings.temperatureUnitType.getUnit());

			}
			
			if(itemView != null)
			{
				if(!isVisibleRelativeToVirtualParent(rowDevice))
				{
					itemView.setVisibility(View.GONE);
				}
				else
				{
					itemView.setVisibility(View.VISIBLE);
					
					// Both button devices are passed to the visibility check, so each must be
					// non-null; otherwise the exception reaches ACPage.refresh and is logged
					// there.
					if(isVisibleRelativeToVirtualParent(decreaseDevice))
					{
						decreaseButton.setVisibility(View.VISIBLE);
					}
					else
					{
						decreaseButton.setVisibility(View.GONE);
					}
					
					if(isVisibleRelativeToVirtualParent(increaseDevice))
					{
						increaseButton.setVisibility(View.VISIBLE);
					}
					else
					{
						increaseButton.setVisibility(View.GONE);
					}
				}
			}

		}

		/**
		 * Only the value device is matched; the increase and decrease devices are not.
		 */
		@Override
		public boolean isRelated(int deviceID) {
			return (temperatureDevice != null && temperatureDevice.id == deviceID);
		}
	}
	/**
	 * A grid of buttons, one for each child device of the group, laid out by
	 * generateACCustomButtons.
	 */
	public static class ACItemCustomButtonGroup extends BaseACRow 
	{
		
		/**
		 * Keyed by device id, so a second device with the same id replaces the earlier pair, and
		 * only the later button is refreshed.
		 */
		HashMap<Integer, DeviceButtonPair> buttons = new HashMap<Integer, DeviceButtonPair>();
		
		public static class DeviceButtonPair
		{
			public Button button;
			public DeviceModel device;
			public DeviceButtonPair(DeviceModel modelName, Button button) {
				this.device = modelName;
				this.button = button;
			}
		}
		
		public void addDeviceButtonPair(Button button,DeviceModel device)
		{

			buttons.put(device.id,new DeviceButtonPair(device,button));
		}

		/**
		 * For each pair, sets the button's highlight from its device's active state and hides the
		 * button when its virtual-parent rule fails, then applies the same rule to the whole row.
		 */
		@Override
		public void refresh() {

			for(DeviceButtonPair pair:buttons.values())
			{
				try {
					
					if(pair.device.isActiveUIDeviceModel())
					{
						pair.button.setBackgroundResource(R.drawable.selector_rounded_button_reverse);
					}
					else
					{
						pair.button.setBackgroundResource(R.drawable.selector_rounded_button);
					}
					
				} catch (Exception e) {
					Logger.e("Error on setting button resources : "+e);
				}
				if(!isVisibleRelativeToVirtualParent(pair.device))
				{
					pair.button.setVisibility(View.GONE);
				}
				else
				{
					pair.button.setVisibility(View.VISIBLE);
				}
			}
			if(itemView != null)
			{
				if(!isVisibleRelativeToVirtualParent(rowDevice))
				{
					itemView.setVisibility(View.GONE);
				}
				else
				{
					itemView.setVisibility(View.VISIBLE);
				}
			}
			

		}

		/**
		 * Returns false for every id; a change is matched to this row only through
		 * ACPage.isRelated at page level.
		 */
		@Override
		public boolean isRelated(int deviceID) {
			return false;
		}
	}


	/**
	 * Read once when the class loads; both the button sizes and the icon bounds are derived from
	 * it.
	 */
	private static int buttonSize = SmartHomeApplication.buttonSize;

	private static LayoutInflater inflater = (LayoutInflater) SmartHomeApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);;
	private static DeviceViewOrderComparator mComparator = new DeviceViewOrderComparator();
	private static Resources r = SmartHomeApplication.getInstance().getResources();
	/**
	 * One instance is shared by every button and image button created here, so the sizes set in
	 * generatePage apply to all of them, including buttons on pages built earlier.
	 */
	private static LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Spacer params with weight 1, so spacers in a horizontal row share the remaining width; this
	 * instance is also shared by every spacer.
	 */
	private static LinearLayout.LayoutParams buttonSpaceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

	/**
	 * Synchronized on the class, so two pages are never built at the same time while the shared
	 * layout params are being set.
	 */
	public synchronized  static ACPage generatePage(Context ctx, DeviceModel acDevice)
	{
		ACPage mACPage = new ACPage();
		
		// The inflater normally comes from the application at class load; the context is used only
		// if that lookup returned null.
		if (inflater == null)
			inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		
		// Buttons are twice buttonSize in raw pixels, while spacers convert from dp: with
		// buttonSize 40 on a density-2 screen, buttons are 80 by 80 px and spacers are 80 px tall
		// and 20 px wide.
		buttonParams.height = buttonSize * 2;
		buttonParams.width = buttonSize * 2;
		buttonSpaceParams.height = (int) convertToPixel(buttonSize);
		buttonSpaceParams.width = (int) convertToPixel(10f);
		
		mACPage.acName = getDeviceLangName(acDevice);
		mACPage.airConditionRootDevice = acDevice;
		
		mACPage.page = inflater.inflate(R.layout.theme_black_ac_page, null);
		

		mACPage.rowContainer=(LinearLayout) mACPage.page.findViewById(R.id.rowContainer);
		
		if (acDevice.subDevices != null)
		{


			// Copies the group map into a list so it can be ordered by the device view-order
			// comparator before the rows are created.
			List<DeviceModel> functionRows=new ArrayList<DeviceModel>(acDevice.subDevices.values());

			Collections.sort(functionRows, mComparator);

			for(DeviceModel functionRow:functionRows)
			{
				// Only groups whose visibility equals 1 get a row; a group without sub devices is
				// skipped as well.
				if(functionRow.visibility != 1)
				{
					continue;
				}

				if(functionRow.subDevices==null)continue;
				
				
				BaseACRow rowItem = null;

				
				try {
					
					

					// Types 1000 and 2000 both become custom button grids, 3000 becomes a room
					// temperature row and 4000 becomes a setpoint row; any other type leaves
					// rowItem null and the group is skipped.
					switch (functionRow.propertyType) {

					case 1000:
						rowItem = generateACCustomButtons(ctx, functionRow);
						break;
					case 2000:
						rowItem = generateACCustomButtons(ctx, functionRow);
						break;
					case 3000:
						rowItem = generateACRoomTempItem(functionRow);
						break;
					
					case 4000:
						rowItem = generateACTemperatureItem(ctx, functionRow);
						break;
						
					}
	

					if(rowItem == null)
					{
						continue;
					}
										
				} catch (Exception e) {
					// A group that throws while being built is logged by name and left off the
					// page, and the remaining groups are still processed.
					Logger.e("AC row  (" + functionRow.name + ")  generate FAILED!!! : " + e);

					continue;
				}

				
				// The row object and its view are added together, so rows and the container's
				// children stay in the same order.
				mACPage.rows.add(rowItem);
				mACPage.rowContainer.addView(rowItem.itemView);
			}
		}

		return mACPage;
	}
	/**
	 * Decides visibility from another device's state. The attribute VirtualParentDevice holds the
	 * parent id and VirtualCompareValue selects the rule: with COOL_MODE_COMPARE_VALUE the device
	 * shows only while the parent is active, and with HEAT_MODE_COMPARE_VALUE only while it is
	 * inactive.
	 */
	private static boolean isVisibleRelativeToVirtualParent(DeviceModel device)
	{
		synchronized (vLock)
		{
			String virtualParent = device.clientAttributes.get("VirtualParentDevice");
			DeviceModel vParent;
			// No parent attribute, an unknown parent id, an unmatched compare value or an id that
			// does not parse (logged) all leave the device visible.
			if(virtualParent!=null && !virtualParent.isEmpty())
			{
	
				try {
					int id = Integer.parseInt(virtualParent);
					vParent = InterraData.deviceHashWithID.get(id);
					if(vParent==null)return true;
					
					String compValue = device.clientAttributes.get("VirtualCompareValue");
					// For example, with VirtualParentDevice "12" and compare value "0", the device
					// is hidden whenever device 12 is not active.
					if(compValue!=null && compValue.equalsIgnoreCase(COOL_MODE_COMPARE_VALUE))
					{
						if(!vParent.isActiveUIDeviceModel())
						{
							return false;
						}
					}
					else 
					if(compValue!=null && compValue.equalsIgnoreCase(HEAT_MODE_COMPARE_VALUE))
					{

						if(vParent.isActiveUIDeviceModel())
						{
							return false;
						}
						else
						{
							return true;
						}
					}
					return true;
					
				} catch (Exception e) {
					Logger.e("Error : "+e);
					return true;
				}
			}
	
			return true;
		}
	}

	/**
	 * Returns null for a group without sub devices, which makes generatePage skip the group.
	 */
	private static ACItemEnvironmentTemperature generateACRoomTempItem(DeviceModel functionGroup) {
		if (functionGroup.subDevices == null || functionGroup.subDevices.size() == 0)
			return null;

		ACItemEnvironmentTemperature item = new ACItemEnvironmentTemperature();

		item.itemView = inflater.inflate(R.layout.theme_black_ac_environment_temperature_item, null);
		item.valueText = (TextView) item.itemView.findViewById(R.id.value);
		item.titleView=(TextView) item.itemView.findViewById(R.id.title);
		item.title=getDeviceLangName(functionGroup);
		item.titleView.setText(item.title);
		
		// The title size is given in pixels, using the dimension already converted from resources.
		item.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                SmartHomeApplication.getInstance().getResources().getDimension(R.dimen.title_text_size));
		
		item.propertyType = functionGroup.propertyType;
		item.id = functionGroup.id;
		item.rowDevice=functionGroup;
		if (functionGroup.subDevices != null)
		{
			// the first sub device of the temperature value type is used
			for (DeviceModel dev : functionGroup.subDevices.values())
			{

				if (dev.propertyType == 3001) {
					item.temperatureDevice = dev;
					break;
				}
			}
		}

		
		// This text uses TemperatureTypes.CELCIUS, but the refresh call below always replaces it
		// with the unit from AppSettings.
		if(item.temperatureDevice != null)
		{

			String tempVal = item.temperatureDevice.clientAttributes.get("ReadValue1");

			if (tempVal != null && !tempVal.isEmpty()) {
				item.valueText.setText(tempVal + " " + TemperatureTypes.CELCIUS);
			} else {
				item.valueText.setText("0 " + TemperatureTypes.CELCIUS);
			}

		}
		else
		{
			item.valueText.setText("0 " + TemperatureTypes.CELCIUS);

		}
		// The first refresh also applies the initial visibility.
		item.refresh();

		return item;
	}
	
	/**
	 * Builds a power row: the child of type 2001 becomes the on button and the child of type 2002
	 * the off button; each button gets its localized name when one exists.
	 */
	private static ACItemPower generateACPowerItem(DeviceModel functionGroup) {
		if (functionGroup.subDevices == null || functionGroup.subDevices.size() == 0)
			return null;

		ACItemPower item = new ACItemPower();

		item.itemView = inflater.inflate(R.layout.theme_black_ac_power_item, null);
		item.onButton = (Button) item.itemView.findViewById(R.id.btnON);
		item.offButton = (Button) item.itemView.findViewById(R.id.btnOff);
		item.titleView=(TextView) item.itemView.findViewById(R.id.powerRowTitle);
		item.propertyType = functionGroup.propertyType;
		item.id = functionGroup.id;
		item.rowDevice=functionGroup;
		// The width is buttonSize, not the doubled size used by generateButton.
		item.onButton.setWidth(buttonSize);
		item.offButton.setWidth(buttonSize);
		if (functionGroup.subDevices != null)
		{
			for (DeviceModel dev : functionGroup.subDevices.values()) {

				switch (dev.propertyType) {
				case 2001:
					item.onDevice = dev;
					setButtonLocalName(item.onButton, item.onDevice);
					break;
				case 2002:
					item.offDevice = dev;
					setButtonLocalName(item.offButton, item.offDevice);
					break;
				}
			}
		}
		// Sends the on device's id with action type "13"; when the row has no on device, it only
		// logs a warning.
		item.onButton.setOnClickListener(new ACItemPower.OnPowerClickListener(item)
		{

			@Override
			public void onClick(View v) {
				
				if (parent.onDevice != null)
				{
					DeviceProcessRequestModel dpm;
					dpm = new DeviceProcessRequestModel();
					dpm.id = "" + parent.onDevice.id;
					dpm.actionType = "13";
					InterraData.sendDeviceProcessRequest(dpm);
				}
				else
				{
					Logger.w("AC Power ON Device is not defined.");
				}

				super.onClick(v);

			}

		});
		
		item.offButton.setOnClickListener(new ACItemPower.OnPowerClickListener(item)
		{

			@Override
			public void onClick(View v) {
				if (parent.offDevice != null)
				{
					DeviceProcessRequestModel dpm;
					dpm = new DeviceProcessRequestModel();
					dpm.id = "" + parent.offDevice.id;
					dpm.actionType = "13";
					InterraData.sendDeviceProcessRequest(dpm);
				}
				else
				{
					Logger.w("AC Power OFF Device is not defined.");
				}
				super.onClick(v);
			}


		});
		
		// The title uses the group's raw name, unlike the other rows, which use the localized
		// name.
		item.title = functionGroup.name;
		item.titleView.setText(item.title);
		
		item.refresh();

		return item;
	}

		/**
		 * Base listener holding the device that a button acts on; its own onClick is empty, so
		 * every instance here is an anonymous subclass that overrides it.
		 */
		private static class OnDeviceButtonClickListener implements View.OnClickListener
		{
			DeviceModel mDevice;
			public OnDeviceButtonClickListener(DeviceModel device)
			{
				this.mDevice=device;
			}
			@Override
			public void onClick(View v) {
				
				
			}
		}

		/**
		 * Builds a setpoint row. For each type code, the last child with that code wins, because
		 * the loop never breaks.
		 */
		@SuppressLint("NewApi")
		private static ACItemTemperature generateACTemperatureItem(Context ctx, DeviceModel functionGroup)
		{
				if(functionGroup.subDevices == null || functionGroup.subDevices.size() == 0)return null;
				
	
				ACItemTemperature item = new ACItemTemperature();
			
				item.itemView = inflater.inflate(R.layout.theme_black_ac_temperature_item, null);
				item.valueText = (TextView) item.itemView.findViewById(R.id.value);
				RelativeLayout decreaseButtonLayout=(RelativeLayout) item.itemView.findViewById(R.id.decreaseButtonLayout);
				RelativeLayout increaseButtonLayout=(RelativeLayout) item.itemView.findViewById(R.id.increaseButtonLayout);
				
				item.titleView=(TextView) item.itemView.findViewById(R.id.title);
				item.title = functionGroup.name;
				item.titleView.setText(item.title);
				
				item.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
	                    SmartHomeApplication.getInstance().getResources().getDimension(R.dimen.title_text_size));
				item.propertyType = functionGroup.propertyType;
				item.id = functionGroup.id;
				item.rowDevice=functionGroup;
				
				
				if (functionGroup.subDevices != null)
				{
					for (DeviceModel dev : functionGroup.subDevices.values())
					{
		
						switch (dev.propertyType) {
						case 4001:
							item.increaseDevice=dev;
							break;
						case 4002:
							item.decreaseDevice=dev;
							break;
						case 4003:
							item.temperatureDevice=dev;
							break;
						}							
					}

				}
				
				
				// createUpDownButton reads the device's icon, so a missing increase or decrease
				// device throws here and generatePage leaves the row out.
				item.increaseButton=createUpDownButton(ctx, item.increaseDevice);
				item.decreaseButton=createUpDownButton(ctx, item.decreaseDevice);
				
				increaseButtonLayout.addView(item.increaseButton);
				decreaseButtonLayout.addView(item.decreaseButton);
				
				if(item.temperatureDevice != null)
				{

					String tempVal = item.temperatureDevice.clientAttributes.get("ReadValue1");

					if (tempVal != null && !tempVal.isEmpty()) {
						item.valueText.setText(tempVal + " " + TemperatureTypes.CELCIUS);
					} else {
						item.valueText.setText("0 " + TemperatureTypes.CELCIUS);
					}

				}
				else
				{
					item.valueText.setText("0 " + TemperatureTypes.CELCIUS);

				}
				
				// This listener replaces the one set in createUpDownButton and adds a null check
				// before sending the request.
				item.increaseButton.setOnClickListener(new OnDeviceButtonClickListener(item.increaseDevice)
				{
					@Override
					public void onClick(View v) {
						if (mDevice != null)
						{
							DeviceProcessRequestModel dpm;
							dpm = new DeviceProcessRequestModel();
							dpm.id = "" + mDevice.id;
							dpm.actionType = "13";
							InterraData.sendDeviceProcessRequest(dpm);
						}
						else
						{
							Logger.w("AC Temperature Increase Device is not defined.");
						}

					}
				});
				item.decreaseButton.setOnClickListener(new OnDeviceButtonClickListener(item.decreaseDevice)
				{
					@Override
					public void onClick(View v) {
						if (mDevice != null)
						{
							DeviceProcessRequestModel dpm;
							dpm = new DeviceProcessRequestModel();
							dpm.id = "" + mDevice.id;
							dpm.actionType = "13";
							InterraData.sendDeviceProcessRequest(dpm);
						}
						else
						{
							Logger.w("AC Temperature Decrease Device is not defined.");
						}

					}
				});
				
				// Replaces the Celsius text set above with the unit from AppSettings and applies
				// the initial visibility.
				item.refresh();

			
			return item;
		}

		/**
		 * Lays the group's children out four per line in view order; each line starts with a
		 * spacer and every button is followed by one.
		 */
		@SuppressLint("NewApi")
		private static ACItemCustomButtonGroup generateACCustomButtons(Context ctx, DeviceModel functionGroup)
		{
				if(functionGroup.subDevices == null || functionGroup.subDevices.size() == 0)return null;
				
	
				ACItemCustomButtonGroup item = new ACItemCustomButtonGroup();
			
				item.itemView = inflater.inflate(R.layout.theme_black_ac_custom_buttons_item, null);
				LinearLayout container=(LinearLayout) item.itemView.findViewById(R.id.container);
				
				item.titleView=(TextView) item.itemView.findViewById(R.id.title);
				item.title = InterraData.getLangName(functionGroup.langId,functionGroup.name);
				item.titleView.setText(item.title);
				
				item.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
	                    SmartHomeApplication.getInstance().getResources().getDimension(R.dimen.title_text_size));
				item.propertyType = functionGroup.propertyType;
				item.id = functionGroup.id;
				item.rowDevice=functionGroup;
				
				int lineCount=0;
				int currentDeviceNumber=0;
				LinearLayout rowFrame=null;
				
				List<DeviceModel> sortedDeviceList=new ArrayList<DeviceModel>(functionGroup.subDevices.values());
				Collections.sort(sortedDeviceList, mComparator);
				for(DeviceModel device:sortedDeviceList)
				{
					// A new line starts at device indexes 0, 4, 8 and so on. For example, 6
					// devices give two lines holding 4 and 2 buttons, with one separator before
					// the second line.
					if (currentDeviceNumber % 4 == 0)
					{
						lineCount++;
						if (lineCount > 1) {
							FrameLayout rowSperator = (FrameLayout) inflater.inflate(R.layout.theme_black_ac_custom_buttons_item_row_seperator, null);
							container.addView(rowSperator);
						}

						FrameLayout rowLayout = (FrameLayout) inflater.inflate(R.layout.theme_black_ac_custom_buttons_item_row, null);
						rowFrame = (LinearLayout) rowLayout.findViewById(R.id.rowFrame);
						container.addView(rowLayout);

						// leading space before the first button of the row
						View buttonSpace = generateSeperator(ctx);
						rowFrame.addView(buttonSpace);

					}
					// rowFrame is always set on the first pass, because index 0 starts a line.
					if (rowFrame != null) {

						Button button = generateButton(ctx);
						button.setEllipsize(TextUtils.TruncateAt.END);
						button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
			                    SmartHomeApplication.getInstance().getResources().getDimension(R.dimen.button_text_size));
						
						View buttonSpace = generateSeperator(ctx);
						rowFrame.addView(button);
						rowFrame.addView(buttonSpace);

						button.setText(InterraData.getLangName(device.langId,device.name));

						// Sends this button's device id with action type "13"; mDevice is never
						// null here, because it comes from the list being iterated.
						button.setOnClickListener(new OnDeviceButtonClickListener(device)
						{

							@Override
							public void onClick(View v) {


								DeviceProcessRequestModel dpm;
								dpm = new DeviceProcessRequestModel();
								dpm.id = "" + mDevice.id;
								dpm.actionType = "13";
								InterraData.sendDeviceProcessRequest(dpm);
							
							}
							
						});
						// The icon name is mapped to a drawable resource id through Tools; the
						// bounds are buttonSize minus 10 on each side, for example 50 by 50 px
						// when buttonSize is 60.
						Drawable dr;
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
							dr = SmartHomeApplication.getInstance().getDrawable(Tools.getResourceId(ctx, InterraData.getIconName(device.icon)));
						else
							dr = SmartHomeApplication.getInstance().getResources().getDrawable(Tools.getResourceId(ctx, InterraData.getIconName(device.icon)));
						
						dr.setBounds(0, 0, buttonSize - 10, buttonSize - 10);
						button.setCompoundDrawables(null, dr, null, null);
						// Registering the pair lets refresh update this button's highlight and
						// visibility.
						item.addDeviceButtonPair(button,device);
					}
					currentDeviceNumber++;
				
				}
				

			
			return item;
		}



		/**
		 * Every button created here shares buttonParams, so it takes the size that the last
		 * generatePage call set.
		 */
		@SuppressLint("NewApi")
		private static Button generateButton(Context ctx)
		{
			
			
			Button btn = new Button(ctx);
			btn.setLayoutParams(buttonParams);
			btn.setTextColor(Color.WHITE);
	        btn.setBackgroundResource(R.drawable.selector_rounded_button);
			// Padding values are in dp and are converted to pixels, with the fractional part
			// dropped by the int cast.
			btn.setPadding((int) convertToPixel(10f), (int) convertToPixel(5f), (int) convertToPixel(5f), (int) convertToPixel(5f));
	
			return btn;
		}
		
		
	
		/**
		 * A plain view using the shared weighted spacer params.
		 */
		private static View generateSeperator(Context ctx)
		{

			View space = new View(ctx);
	
			space.setLayoutParams(buttonSpaceParams);
	
			return space;
		
		}
		
		
		/**
		 * Creates an icon-only button for a temperature step. The listener attached here sends the
		 * request without a null check, and generateACTemperatureItem replaces it afterwards.
		 */
		@SuppressLint("NewApi")
		private static ImageButton createUpDownButton(Context ctx, DeviceModel device)
		{
			
			ImageButton button = new ImageButton(ctx);
			button.setLayoutParams(buttonParams);
			button.setBackgroundResource(R.drawable.selector_rounded_button);
			button.setPadding((int) convertToPixel(10f), (int) convertToPixel(10f), (int) convertToPixel(10f), (int) convertToPixel(10f));
			button.setOnClickListener(new OnDeviceButtonClickListener(device)
			{

				@Override
				public void onClick(View v) {


					DeviceProcessRequestModel dpm;
					dpm = new DeviceProcessRequestModel();
					dpm.id = "" + mDevice.id;
					dpm.actionType = "13";
					InterraData.sendDeviceProcessRequest(dpm);
				
				}
				
			});
			Drawable dr;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
				dr = SmartHomeApplication.getInstance().getDrawable(Tools.getResourceId(ctx, InterraData.getIconName(device.icon)));
			else
				dr = SmartHomeApplication.getInstance().getResources().getDrawable(Tools.getResourceId(ctx, InterraData.getIconName(device.icon)));
			
			// Same icon bounds as the custom buttons; FIT_CENTER then scales the image into the
			// padded button.
			dr.setBounds(0, 0, buttonSize - 10, buttonSize - 10);
			button.setImageDrawable(dr);
			button.setScaleType(ImageView.ScaleType.FIT_CENTER);
			
			return button;
		}


		/**
		 * Returns the localized name, falls back to the raw name when the lookup fails or returns
		 * null or empty, and returns "" for a null device or null name.
		 */
		private static synchronized String getDeviceLangName(DeviceModel device)
		{
			synchronized (NameLock) {
				String localName = "";
				if (device != null) {

					try {
						localName = InterraData.getLangName(device.langId, device.name);
					} catch (Exception e) {
						Logger.e("Error on getting device name : " + e);
					}
					if (localName == null || localName.isEmpty())
					{
						localName = device.name == null ? "" : device.name;
					}
				}

				return localName;
			}
		}


		/**
		 * Looks up the device's language entry and takes the value for the current language's
		 * content key; when either is missing, the button text is left unchanged, and exceptions
		 * are ignored.
		 */
		private static synchronized void setButtonLocalName(Button btn, DeviceModel device)
		{
			if(btn !=null && device !=null )
			{
				try {
					LanguageModel language = InterraData.languages.get(device.langId);
					if(language !=null)
					{
						String localName = language.values.get(AppSettings.getCurrentLanguItem().content);
						if(localName!=null)
						{
							btn.setText(""+localName);
						}
					}
				} catch (Exception e) {
				}
				
			}
		}
		
		/**
		 * Converts dp to pixels using the application's display density; for example, 10 dp at
		 * density 2.0 gives 20.0.
		 */
		public static float convertToPixel(float dp)
		{
			return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
		}

}

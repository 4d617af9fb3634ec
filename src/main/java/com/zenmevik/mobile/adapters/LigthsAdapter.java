/*
 * Shows a list of light devices, sorted with DeviceViewOrderComparator, and sends control requests
 * for them. getView fills a ButterKnife-bound ViewHolder. propertyType 1 shows a single on/off
 * button row, and propertyType 2 shows a dimmer row with a seek bar and increase/decrease buttons.
 * Each action builds a DeviceProcessRequestModel with the device id and an actionType string, and
 * sends it through InterraData.sendNonBlockingDeviceProcessRequest. The on/off and dimmer buttons
 * first copy ActiveValue1 or PassiveValue1 into the device's local ReadValue1 attribute, and only
 * do so while a connection is available.
 */
package com.zenmevik.mobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.comparators.DeviceViewOrderComparator;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.core.requests.models.DeviceProcessRequestModel;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.utils.Tools;

import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class LigthsAdapter extends ArrayAdapter<DeviceModel> {

 
	/**
	 * Backs getCount, getItem and getView. ArrayAdapter's own storage gets no items.
	 */
	private List<DeviceModel> models;
	private Context context;
	private LayoutInflater inflater;  

	/**
	 * Holds the device and holder for the anonymous subclasses in getView, which override onClick
	 * and read the device field. The base onClick does nothing.
	 */
	private static class OnItemCLickListenerEx implements View.OnClickListener {
		ViewHolder mHolder;
		DeviceModel device;

		public OnItemCLickListenerEx(DeviceModel item,  ViewHolder holder) {
			this.device = item;
			this.mHolder=holder;
		}

		@Override
		public void onClick(View v) {

		}
	}

	/**
	 * Fields are package-private so that the generated binding class can assign them when
	 * ButterKnife.bind runs in the constructor.
	 */
	public static class ViewHolder {
		@BindView(R.id.btnDecreaseDimerLight) ImageButton btnDecreaseDimer;
		@BindView(R.id.btnIncreaseDimerLight) Button btnIncreaseDimer;
		@BindView(R.id.btnOnOffLight) ImageButton btnOnOff;
		@BindView(R.id.seekBarDimmerLight) SeekBar seekBar;
		@BindView(R.id.dimmerRow) TableRow dimmRow;
		@BindView(R.id.lineLabel) TextView title;
		@BindView(R.id.progressPercentage) TextView progressPercentage;
		@BindView(R.id.singleButtonRow) TableRow singleButtonRow;


		public ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}

	}

	public LigthsAdapter(Context context, List<DeviceModel> datas) {
		super(context, 0);
		this.context = context;
		setData(datas);
		inflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	} 

	/**
	 * Sorts the caller's list in place and keeps the reference. It is called only from the
	 * constructor.
	 */
	private void setData(List<DeviceModel> datas) {
		Collections.sort(datas, new DeviceViewOrderComparator());
		models = datas;
	}

	@Override
	public int getCount() {
		// Returns 0 when the list is null, so an empty adapter is safe to display.
		return this.models == null ? 0 : this.models.size();
	}

	@Override
	public DeviceModel getItem(int position) {
		return this.models.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final DeviceModel item = models.get(position);

		ViewHolder holder;

		if (convertView == null) {		
			v = inflater.inflate(R.layout.lighting_list_item, null);
			holder = new ViewHolder(v);
			// The three buttons are made square at twice buttonSize, once per inflated row.
			setLayoutParam(holder.btnOnOff);
			setLayoutParam(holder.btnDecreaseDimer);
			setLayoutParam(holder.btnIncreaseDimer);
			v.setTag(holder);

		} else {
			holder = (ViewHolder) v.getTag(); 
		}
		final ViewHolder holder1 = holder;

		holder1.title.setText(InterraData.getLangName(item.langId, item.name));
		holder1.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				SmartHomeApplication.getInstance().getResources()
						.getDimension(R.dimen.title_text_size));
		// The percentage label uses the title size minus 4 pixels.
		holder1.progressPercentage.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				SmartHomeApplication.getInstance().getResources()
						.getDimension(R.dimen.title_text_size) - 4);

		if (item.propertyType == 1) 
		{
			holder1.dimmRow.setVisibility(View.GONE);
			holder1.singleButtonRow.setVisibility(View.VISIBLE);


			setDeviceIcon(holder1, item);
			// The reversed selector is used exactly when the active state and isImageReverse
			// differ. Active and not reversed gives the reverse background, and inactive and
			// reversed gives it too.
			if (item.isActiveUIDeviceModel())
			{
				if(item.isImageReverse())
				{
					holder1.btnOnOff.setBackgroundResource(R.drawable.selector_rounded_button);
				}
				else
				{
					holder1.btnOnOff.setBackgroundResource(R.drawable.selector_rounded_button_reverse);
				}


			} else {
				if(item.isImageReverse())
				{
					holder1.btnOnOff.setBackgroundResource(R.drawable.selector_rounded_button_reverse);
				}
				else
				{
					holder1.btnOnOff.setBackgroundResource(R.drawable.selector_rounded_button);
				}
			}

			holder1.btnOnOff.setOnClickListener(new OnItemCLickListenerEx(item,
					holder1) {			

				@Override
				public void onClick(View v) {
					if(SmartHomeApplication.getInstance().checkConnection())
					{           
						DeviceProcessRequestModel dpm = new DeviceProcessRequestModel();
						// An active device is sent actionType "2" and its ReadValue1 becomes
						// PassiveValue1. An inactive device is sent "1" and gets ActiveValue1. The
						// local copy is skipped when propertyType is 3.
						if (device.isActiveUIDeviceModel()) 
						{
							dpm.actionType = "2";

							if(device.propertyType!=3)
							{							
								device.clientAttributes.put("ReadValue1", device.clientAttributes.get("PassiveValue1"));
							}
						} else {
							dpm.actionType = "1";
							if(device.propertyType!=3)
							{
								device.clientAttributes.put("ReadValue1", device.clientAttributes.get("ActiveValue1"));
							}
						}

						// The id is sent as a decimal string, for example 17 becomes "17".
						dpm.id = device.id + "";

						InterraData.sendNonBlockingDeviceProcessRequest(dpm);

					}else
					{
						// Without a connection, only a toast is shown: the request is not built
						// and the attributes are not changed.
						Toast.makeText(context, R.string.networkConnectionFailed, Toast.LENGTH_SHORT).show();


					}
				}
			});


		}
		else if(item.propertyType ==2)
		{
			holder1.dimmRow.setVisibility(View.VISIBLE);
			holder1.singleButtonRow.setVisibility(View.GONE);

			try {
				holder1.seekBar.setVisibility(View.VISIBLE);
				// ReadValue2 holds the level as a decimal string, e.g. "45" gives progress 45 and
				// label "% 45". Null shows 0. A non-numeric value is caught, so the bar goes to 0
				// and the label shows "% 0".
				String percentage = item.clientAttributes.get("ReadValue2");
				if (percentage != null) {
					holder1.seekBar.setProgress(Integer.parseInt(percentage));

					holder1.progressPercentage.setText("% " + percentage);
				} else {
					holder1.seekBar.setProgress(0);
					holder1.progressPercentage.setText("% 0");
				}
			} catch (Exception ex) {
				holder1.seekBar.setProgress(0);
				holder1.progressPercentage.setText("% 0");
				Logger.e("Error on seekbar update : " + ex);
			}

			// This listener is attached after setProgress above. It sends only on release, so one
			// drag produces one request with actionType "4" and the final progress as its value;
			// for example, releasing at 60 sends "60".
			holder1.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					DeviceProcessRequestModel dpm = new DeviceProcessRequestModel();
					dpm.id = item.id + "";
					dpm.actionType = "4";
					dpm.value = seekBar.getProgress() + "";	
					InterraData.sendNonBlockingDeviceProcessRequest(dpm);

				}
			});


			holder1.btnIncreaseDimer.setOnClickListener(new OnItemCLickListenerEx(item,holder1) {

				
				@Override
				public void onClick(View v) {

					if(SmartHomeApplication.getInstance().checkConnection())
					{
						DeviceProcessRequestModel dpm = new DeviceProcessRequestModel();
						dpm.actionType = "1";
						// Sends actionType "1" and sets ReadValue1 to ActiveValue1. device and
						// item are the same model here.
						device.clientAttributes.put("ReadValue1", item.clientAttributes.get("ActiveValue1"));
						dpm.id = device.id + "";
						InterraData.sendNonBlockingDeviceProcessRequest(dpm);
					}else
					{
						Toast.makeText(context, R.string.networkConnectionFailed, Toast.LENGTH_SHORT).show();


					}
				}
			});

			holder1.btnDecreaseDimer.setOnClickListener(new OnItemCLickListenerEx(item,holder1) {

				@Override
				public void onClick(View v) {
					if(SmartHomeApplication.getInstance().checkConnection())
					{
						
						DeviceProcessRequestModel dpm = new DeviceProcessRequestModel();
						dpm.actionType = "2";				
						// Mirrors the increase button with actionType "2" and PassiveValue1.
						device.clientAttributes.put("ReadValue1", item.clientAttributes.get("PassiveValue1"));

						dpm.id = device.id + "";
						InterraData.sendNonBlockingDeviceProcessRequest(dpm);
					}else
					{
						Toast.makeText(context, R.string.networkConnectionFailed, Toast.LENGTH_SHORT).show();


					}
				}
			});
			 
		}
		return v;
	}


	/**
	 * A failure to resolve or load the icon is logged and clears the image.
	 */
	private void setDeviceIcon(ViewHolder holder, DeviceModel model)
	{

		// The resource id is resolved before the try, so the catch covers only loading the
		// drawable and applying it.
		int resourceId = Tools.getResourceId(context, InterraData.getIconName(model.icon));
		try
		{
			Drawable dr;
			if(Build.VERSION.SDK_INT >= 22)
			{
				dr = SmartHomeApplication.getInstance().getDrawable(resourceId);
			}else
			{
				dr = SmartHomeApplication.getInstance().getResources().getDrawable(resourceId);
			}  
			holder.btnOnOff.setImageDrawable(dr);
			// FIT_CENTER scales the icon into the square button, so no bounds need to be set here.
			holder.btnOnOff.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}catch (Exception ex)
		{
			Logger.e("Error:"+ex);
			holder.btnOnOff.setImageDrawable(null);
		}
	}

	private void setLayoutParam(View v) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		// Square at twice buttonSize, for example 30 gives 60 × 60.
		params.width = SmartHomeApplication.buttonSize * 2;
		params.height = SmartHomeApplication.buttonSize * 2;
		v.setLayoutParams(params);
	}

}

/*
 * Lists blind and curtain devices, sorted by view order, as rows with the localized name, an
 * optional position percentage and up, stop and down buttons. Each button first notifies the
 * optional OnLightListItemClickListener and then sends a non-blocking device process request:
 * action "14" for up, "15" for down and "16" for stop. The down icon uses the device's icon name,
 * and the up icon uses that name with "_1" added. If either icon lookup throws, both buttons fall
 * back to fixed open/close selector backgrounds. setData sorts the caller's list in place, and
 * getView recycles rows through ViewHolder tags.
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
import android.widget.TextView;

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
public class BlindCurtainAdapter extends ArrayAdapter<DeviceModel> {

	private Context context;
	private List<DeviceModel> mContent;
	private LayoutInflater inflater;
	/**
	 * Optional; while it is null, button taps only send the device requests.
	 */
	private OnLightListItemClickListener listener;

	/**
	 * Each callback receives the device of the row whose button was tapped.
	 */
	public interface OnLightListItemClickListener {

		public void onUpClick(DeviceModel device);

		public void onDownClick(DeviceModel device);

		public void onStopClick(DeviceModel device);
	}

	public BlindCurtainAdapter(Context context, List<DeviceModel> datas) {
		// The parent ArrayAdapter gets no layout and no items; getCount and getItem read mContent
		// instead.
		super(context, 0);
		this.context = context;
		setData(datas);
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public void setOnLightListItemClickListener(
			OnLightListItemClickListener listener) {
		this.listener = listener;
	}

	public void setData(List<DeviceModel> datas) {
		// Sorts the caller's list in place and keeps a reference to it, with no
		// notifyDataSetChanged call.
		Collections.sort(datas, new DeviceViewOrderComparator());
		mContent = datas;
	}

	@Override
	public int getCount() {
		// An exception while reading the size is printed and reported as zero rows.
		int i = 0;
		try {
			i = mContent.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	@Override
	public DeviceModel getItem(int i) {
		return mContent.get(i);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final ViewHolder holder;
		final DeviceModel item = mContent.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.curtain_list_item, null);
			holder.title = (TextView) v.findViewById(R.id.title);

			holder.downButton = (ImageButton) v.findViewById(R.id.btnCurtainDown);
			holder.stopButton = (Button) v.findViewById(R.id.btnCurtainStop);
			holder.upButton = (ImageButton) v.findViewById(R.id.btnCurtainUp);
			holder.state = (TextView) v.findViewById(R.id.state);

			// All three buttons are made square only on inflate; recycled rows keep those sizes.
			setLayoutParam(holder.downButton);
			setLayoutParam(holder.stopButton);
			setLayoutParam(holder.upButton);

			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		holder.title.setText(InterraData.getLangName(item.langId,item.name));
		holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				SmartHomeApplication.getInstance().getResources()
						.getDimension(R.dimen.title_text_size));

		// The state text is drawn 4 px smaller than the title.
		holder.state.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				SmartHomeApplication.getInstance().getResources()
						.getDimension(R.dimen.title_text_size) - 4);

		try {
			// Reset on every bind because the catch below may have left the fallback backgrounds
			// on this recycled row from an earlier device.
			holder.upButton
					.setBackgroundResource(R.drawable.selector_rounded_button);
			holder.downButton
					.setBackgroundResource(R.drawable.selector_rounded_button);

			String downName = InterraData.getIconName(item.icon);
			// split takes a regex in which the dot matches any character. For example
			// "curtain.png" gives "curtain" and then "curtain_1"; a name without the pattern is
			// used whole before "_1" is added.
			String upName = downName.split(".png")[0].toString() + "_1";

			Drawable drawable = null;
			Drawable drawableUp = null;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
				
				drawable = SmartHomeApplication.getInstance()
						.getDrawable(Tools.getResourceId(context, downName));
			} else {
				drawable = SmartHomeApplication.getInstance().getResources()
						.getDrawable(Tools.getResourceId(context,downName));				
			}
			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
				
				drawableUp = SmartHomeApplication.getInstance()
						.getDrawable(Tools.getResourceId(context, upName));
			} else {
				drawableUp = SmartHomeApplication.getInstance().getResources()
						.getDrawable(Tools.getResourceId(context, upName));				
			}
			holder.downButton.setImageDrawable(drawable);
			holder.upButton.setImageDrawable(drawableUp);

			holder.downButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
			holder.upButton.setScaleType(ImageView.ScaleType.FIT_CENTER);

		} catch (Exception e) {
			// A failure on either icon drops both images, so the pair never shows just one custom
			// icon.
			Logger.e("Error on getting drawable : " + e);
			holder.downButton
					.setBackgroundResource(R.drawable.selector_perde_close);
			holder.upButton
					.setBackgroundResource(R.drawable.selector_perde_open);
			holder.downButton.setImageDrawable(null);
			holder.upButton.setImageDrawable(null);

		}

		// Only these property types show a position percentage
		if (item.propertyType == 4 || item.propertyType == 6){
			// Set visible again because a recycled row may still be invisible from a device
			// without a percentage.
			holder.state.setVisibility(View.VISIBLE);

			String rVal1 = item.clientAttributes.get("ReadValue1");
			String rVal2 = item.clientAttributes.get("ReadValue2");

			// ReadValue2 wins when present and is shown as "%" plus the raw value, so "45" shows
			// "%45" and "00" is cleaned to "%0".
			if (rVal2 != null) {
				if("00".equalsIgnoreCase(rVal2)){
					holder.state.setText("%0");
				} else {
					holder.state.setText("%" + rVal2);
				}
			} else {
				// ReadValue1 is read as a binary position. "0"/"00" shows "%0" and "1"/"01" shows
				// "%100". Any other value hides the state view.
				if (rVal1 != null) {
					try{
						if ("00".equalsIgnoreCase(rVal1) || "0".equalsIgnoreCase(rVal1)) {
							holder.state.setText("%0");
						} else if("01".equalsIgnoreCase(rVal1) || "1".equalsIgnoreCase(rVal1)) {
							holder.state.setText("%100");
						} else {
							holder.state.setVisibility(View.INVISIBLE);
						}
					}catch(Exception e){
						holder.state.setText("%0");
					}	
				} else {
					holder.state.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			holder.state.setVisibility(View.INVISIBLE);
		}
		
		// The device stored in the listener and the captured item are the same object, so the
		// callback and the request refer to one device.
		holder.upButton.setOnClickListener(new OnItemCLickListenerEx(item) {
			@Override
			public void onClick(View v) {
				// The listener is told before the request is built, and is not told whether the
				// request succeeds.
				if (listener != null) {
					listener.onUpClick(device);
				}

				DeviceProcessRequestModel dpm = new DeviceProcessRequestModel();

				dpm.id = "" + item.id;
				// Action codes: "14" up, "15" down, "16" stop.
				dpm.actionType = "14";

				InterraData.sendNonBlockingDeviceProcessRequest(dpm);
			}

		});

		holder.downButton.setOnClickListener(new OnItemCLickListenerEx(item) {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onDownClick(device);
				}

				DeviceProcessRequestModel dpm = new DeviceProcessRequestModel();
				dpm.id = "" + item.id;
				dpm.actionType = "15";
				InterraData.sendNonBlockingDeviceProcessRequest(dpm);
			}
		});

		holder.stopButton.setOnClickListener(new OnItemCLickListenerEx(item) {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onStopClick(device);
				}

				DeviceProcessRequestModel dpm = new DeviceProcessRequestModel();
				dpm.id = "" + item.id;
				dpm.actionType = "16";
				InterraData.sendNonBlockingDeviceProcessRequest(dpm);

			}
		});

		return v;
	}

	private void setLayoutParam(View v) {
		ViewGroup.LayoutParams param = v.getLayoutParams();
		// Width and height are both 2 × buttonSize, so buttonSize 40 gives an 80 × 80 button.
		param.width =  SmartHomeApplication.buttonSize * 2;
		param.height =  SmartHomeApplication.buttonSize * 2;
		v.setLayoutParams(param);
	}

	private static class ViewHolder {
		public TextView title, state;
		public ImageButton downButton, upButton;
		public Button stopButton;

	}

	/**
	 * Holds the row's device for the callbacks; its own onClick does nothing and each use
	 * overrides it.
	 */
	private static class OnItemCLickListenerEx implements View.OnClickListener {

		DeviceModel device;

		public OnItemCLickListenerEx(DeviceModel item) {
			device = item;
		}

		@Override
		public void onClick(View v) {
		}
	}
}

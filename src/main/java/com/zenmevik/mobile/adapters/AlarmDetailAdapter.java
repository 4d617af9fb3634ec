/*
 * Shows alarm sensor devices as list rows, sorted by view order, each with an icon, its localized
 * name, a green or red status dot and an Active/Passive toggle button. setData sorts the caller's
 * list in place and keeps that same list, so the caller sees the new order too. getView recycles
 * rows through a ViewHolder kept in the view tag and rebinds every field on each call. Tapping the
 * toggle flips its label at once and sends a non-blocking alarm process request: action "2" when
 * the "Active" attribute is "1", action "1" otherwise.
 */
package com.zenmevik.mobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.comparators.DeviceViewOrderComparator;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.core.requests.models.AlarmProcessRequestModel;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.utils.Tools;

import java.util.Collections;
import java.util.List;

public class AlarmDetailAdapter extends ArrayAdapter<DeviceModel> {

	private Context context;
	private List<DeviceModel> mContent;
	private LayoutInflater inflater;
	
	public AlarmDetailAdapter(Context context, List<DeviceModel> datas) {
		// The parent ArrayAdapter gets no layout and no items; rows and count come from mContent
		// through the overrides below.
		super(context, 0);		
		this.context = context;
		setData(datas);
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}

	public void setData(List<DeviceModel> datas){
		// Sorts in place and does not call notifyDataSetChanged, so a caller replacing data on a
		// shown list must notify the adapter itself.
		Collections.sort(datas, new DeviceViewOrderComparator());
		mContent = datas;
	}
	
	@Override
	public int getCount() {
		int i = 0;
		// Any exception while reading the size is logged and the list shows zero rows.
		try {
			i = mContent.size();
		} catch (Exception e) {
			Logger.e("Error : " + e);
		}
		return i;
	}

	@Override
	public DeviceModel getItem(int i) {
		return mContent.get(i);
	}

	

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final ViewHolder holder;
		// Final so the click listener below acts on the device bound at this call, even after the
		// row is recycled.
		final DeviceModel item = mContent.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.alarm_sensor_list_item, null);
			holder.rowIcon = (ImageView) v.findViewById(R.id.rowIcon);
			holder.title = (TextView) v.findViewById(R.id.rowTitle);
			holder.activePassive = (Button) v
					.findViewById(R.id.rowActivePassive);
			holder.status = (ImageView) v.findViewById(R.id.rowStatus);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// The label depends only on the "Active" client attribute, compared case-insensitively
		// with "1"; the status dot below uses isActiveUIDeviceModel instead, so the two can
		// disagree.
		if (item.clientAttributes.get("Active")
				.equalsIgnoreCase("1")) {
			holder.activePassive.setText(R.string.active);
		} else {
			holder.activePassive.setText(R.string.passive);
		}
		holder.title.setText(InterraData.getLangName((item.langId), item.name));
		if (item.isActiveUIDeviceModel()) {
		
			holder.status.setImageResource(R.drawable.indicator_green);
		} else {
			
			holder.status.setImageResource(R.drawable.indicator_red);
		}
		
		// If the icon lookup fails, the error is logged and the row shows no icon.
		try {
			Drawable drawable = null;
			// API 22 and later use Context.getDrawable; older releases use the deprecated
			// Resources.getDrawable(int).
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
				drawable = SmartHomeApplication.getInstance().getDrawable(Tools.getResourceId(context, InterraData.getIconName(item.icon)));
			} else {
				drawable = SmartHomeApplication.getInstance().getResources().getDrawable(Tools.getResourceId(context, InterraData.getIconName(item.icon)));				
			}
			holder.rowIcon.setImageDrawable(drawable);
		} catch (Exception e) {
			Logger.e("Error : " + e);
			holder.rowIcon.setImageDrawable(null);
		}
		// A new listener is set on every bind, so a recycled row never keeps the previous device's
		// handler; the holder passed in is unused because onClick is overridden.
		holder.activePassive.setOnClickListener(new OnClickListenerEx(holder) {
			@Override
			public void onClick(View v) {
				// clientAttributes is not changed here, so the label flips immediately but a later
				// getView sets it again from the stored attribute.
				if (item.clientAttributes.get("Active")
						.equalsIgnoreCase("1")) {
					holder.activePassive.setText(R.string.passive);

					AlarmProcessRequestModel apm = new AlarmProcessRequestModel();
					// The device id is sent as a string.
					apm.id = "" + item.id;
					apm.actionType = "2";
					InterraData.sendNonBlockingAlarmProcessRequest(apm);

				} else {
					holder.activePassive.setText(R.string.active);
					AlarmProcessRequestModel apm = new AlarmProcessRequestModel();
					apm.id = "" + item.id;
					apm.actionType = "1";
					InterraData.sendNonBlockingAlarmProcessRequest(apm);

				}
			}
		});
		return v;
	}

	/**
	 * Caches one row's child views in its tag so recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		ImageView rowIcon, status;
		TextView title;
		Button activePassive;
	}

	/**
	 * Its own onClick does nothing; each use overrides it.
	 */
	private static class OnClickListenerEx implements View.OnClickListener {

		ViewHolder mHolder;
		public OnClickListenerEx(ViewHolder hldr) {
		
			mHolder = hldr;
		}

		@Override
		public void onClick(View v) {		
		}
	}
	
}

package com.zenmevik.mobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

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

/**
 * One row per general device, on the lighting row layout: a single on/off button that sends the
 * device-process request ("1" on, "2" off).
 */
@SuppressLint("NewApi")
public class GeneralAdapter extends ArrayAdapter<DeviceModel> {

	private List<DeviceModel> models;
	private Context context;
	private LayoutInflater inflater;

	public GeneralAdapter(Context context, List<DeviceModel> datas) {
		super(context, 0);
		this.context = context;
		Collections.sort(datas, new DeviceViewOrderComparator());
		models = datas;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return models == null ? 0 : models.size();
	}

	@Override
	public DeviceModel getItem(int position) {
		return models.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final DeviceModel item = models.get(position);
		LigthsAdapter.ViewHolder holder;

		if (convertView == null) {
			v = inflater.inflate(R.layout.lighting_list_item, null);
			holder = new LigthsAdapter.ViewHolder(v);
			ViewGroup.LayoutParams params = holder.btnOnOff.getLayoutParams();
			params.width = SmartHomeApplication.buttonSize * 2;
			params.height = SmartHomeApplication.buttonSize * 2;
			holder.btnOnOff.setLayoutParams(params);
			v.setTag(holder);
		} else {
			holder = (LigthsAdapter.ViewHolder) v.getTag();
		}

		holder.title.setText(InterraData.getLangName(item.langId, item.name));
		holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				SmartHomeApplication.getInstance().getResources().getDimension(R.dimen.title_text_size));
		holder.progressPercentage.setVisibility(View.GONE);
		holder.dimmRow.setVisibility(View.GONE);
		holder.singleButtonRow.setVisibility(View.VISIBLE);

		try {
			Drawable dr = SmartHomeApplication.getInstance().getDrawable(Tools.getResourceId(context, InterraData.getIconName(item.icon)));
			holder.btnOnOff.setImageDrawable(dr);
			holder.btnOnOff.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} catch (Exception ex) {
			Logger.e("Error:" + ex);
			holder.btnOnOff.setImageDrawable(null);
		}
		// Active shows the reverse selector, and isImageReverse swaps the two, as for lights.
		holder.btnOnOff.setBackgroundResource(item.isActiveUIDeviceModel() != item.isImageReverse()
				? R.drawable.selector_rounded_button_reverse : R.drawable.selector_rounded_button);

		holder.btnOnOff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (SmartHomeApplication.getInstance().checkConnection()) {
					DeviceProcessRequestModel dpm = new DeviceProcessRequestModel();
					if (item.isActiveUIDeviceModel()) {
						dpm.actionType = "2";
						item.clientAttributes.put("ReadValue1", item.clientAttributes.get("PassiveValue1"));
					} else {
						dpm.actionType = "1";
						item.clientAttributes.put("ReadValue1", item.clientAttributes.get("ActiveValue1"));
					}
					dpm.id = item.id + "";
					InterraData.sendNonBlockingDeviceProcessRequest(dpm);
				} else {
					Toast.makeText(context, R.string.networkConnectionFailed, Toast.LENGTH_SHORT).show();
				}
			}
		});
		return v;
	}
}

/*
 * Shows alarm devices as a grid of buttons, each labelled with the device's localized name and
 * with an active or passive alarm icon on the left. Cells are recycled through a ViewHolder; the
 * button height is set only when a cell is inflated, and the icon is sized to half that height.
 * Tapping a button plays an animation, and only when it ends does AlarmDetailActivity start with
 * the title, a detail flag and the device id. The device list is kept by reference and is neither
 * copied nor sorted.
 */
package com.zenmevik.mobile.adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.activities.AlarmDetailActivity;
import com.zenmevik.mobile.data.InterraData;

import java.util.List;

public class AlarmGridAdapter extends BaseAdapter {
	
	public static class ViewHolder {
		Button alarmButton;
	}

	private List<DeviceModel> mContent;
	private LayoutInflater inflater;
	private FragmentActivity mContext;

	public AlarmGridAdapter(FragmentActivity context, List<DeviceModel> devices) {
		this.mContext = context;
		this.mContent = devices;
		this.inflater = (LayoutInflater) context
				.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return mContent.size();
	}

	public DeviceModel getItem(int position) {
		return mContent.get(position);
	}

	/**
	 * Every position reports id 0, so item ids cannot tell cells apart.
	 */
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.alarm_item, null);
			holder.alarmButton = (Button) v
					.findViewById(R.id.alarmButton);
			// Runs only on inflate; a recycled cell keeps the height it was given then.
			setLayoutParam(holder.alarmButton);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		final DeviceModel device = mContent.get(position);

		holder.alarmButton.setText(InterraData.getLangName(device.langId, device.name));

		holder.alarmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmartHomeApplication.getInstance().getResources().getDimension(R.dimen.title_text_size));
		
		// 80 px is used only when the height cannot be read. Otherwise it is half the button
		// height: with buttonSize 40 the height is (int)(40 × 2.5) = 100, so the icon is 50 × 50.
		int size = 80;
		try {
			size =  Double.valueOf(((double)holder.alarmButton.getLayoutParams().height * 0.5)).intValue();
		} catch (Exception e) {
			Logger.e("Error on calculating button drawable size : " + e);

		}
		
		try {
			
			Drawable drawable = null;
			if(device.isActiveUIDeviceModel()) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
					
					drawable = SmartHomeApplication.getInstance().getDrawable(R.drawable.alarm_active);
				} else {
					drawable = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.alarm_active);
				}
			} else {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
					
					drawable = SmartHomeApplication.getInstance().getDrawable(R.drawable.alarm_passive);
				} else {
					drawable = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.alarm_passive);
				}
			}
			// setCompoundDrawables draws with the drawable's existing bounds, which start at zero
			// size, so without setBounds the icon would not appear.
			drawable.setBounds( 0, 0, size, size);
			holder.alarmButton.setCompoundDrawables(drawable, null, null, null);
			
		} catch (Exception e) {
			Logger.e("Error on setting drawable: "+ e);
		}

		holder.alarmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation animation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance().getApplicationContext(),  R.anim.grid_btn_amim_1);				
				// Read from the button at click time, so the title passed on is the localized name
				// shown.
				final String title =((Button)v).getText().toString();
				
				animation.setAnimationListener(new Animation.AnimationListener() {
			
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// The activity opens only after the animation ends, so the press animation
						// is seen in full first; device is captured as final from this bind.
						startAlarmDetailActivity(title, device.id);
						
					}
				});
				
				v.startAnimation(animation);
			}
		});

		return v;
	}

	private void startAlarmDetailActivity(String title, int alarmId) {
		try {
			Intent intent = new Intent(mContext, AlarmDetailActivity.class);
			intent.putExtra(AlarmDetailActivity.ALARM_TITLE, title);
			intent.putExtra(AlarmDetailActivity.ALARM_DETAIL, true);
			intent.putExtra(AlarmDetailActivity.ALARM_ID, alarmId);

			mContext.startActivity(intent);
		} catch (Throwable t) {
			Logger.e("Error:" + t);
			t.printStackTrace();
		}
	}

	private void setLayoutParam(View v) {
		ViewGroup.LayoutParams param = v.getLayoutParams();
		// Only the height is changed; the width stays as the layout defines it.
		param.height =  (int) ( SmartHomeApplication.buttonSize* 2.5);
		v.setLayoutParams(param);
	}
}

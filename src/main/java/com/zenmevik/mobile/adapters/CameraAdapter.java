/*
 * Backs a list of camera buttons, sorted by viewOrder, and opens the selected camera's stream when
 * one is tapped. setData sorts the incoming list, and getView binds each row's button to its
 * camera, using the localized name and an icon sized to half the button height. A tap plays an
 * animation. When the animation ends, the handler checks the connection and calls startCamStream.
 * startCamStream picks the internal or external address from NetworkManage.CONNECT_STATUS and
 * starts CameraActivity through a CallBackTask.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.CameraResourceModel;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.activities.CameraActivity;
import com.zenmevik.mobile.controller.NetworkManage;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.enums.ConnectionStatus;
import com.zenmevik.mobile.utils.CallBackTask;
import com.zenmevik.mobile.utils.Tools;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The lint suppression covers the Context.getDrawable call in getView, which runs only when the
 * SDK check passes.
 */
@SuppressLint("NewApi")
public class CameraAdapter extends ArrayAdapter<CameraResourceModel> {

	/**
	 * Callback that receives the camera model of the tapped row.
	 */
	public static interface OnLightListItemClickListener {
		public void onClick(CameraResourceModel device);

	}

	public void setOnLightListItemClickListener(
			OnLightListItemClickListener onLightListItemClickListener) {
		}

	int colorIndex = 0x1;
	private Context activity;
	/**
	 * This list backs the adapter. The super constructor gets no items, so getCount and getItem
	 * read this list instead of ArrayAdapter's own storage.
	 */
	private List<CameraResourceModel> mContent;

	/**
	 * Caches the row's button so that recycled rows skip findViewById.
	 */
	private static class ViewHolder {

		public Button button;
	}

	private LayoutInflater inflater;  
	/**
	 * Resource 0 is passed because getView inflates its own layout. setData runs first and sorts
	 * the caller's list in place.
	 */
	public CameraAdapter(Context context, List<CameraResourceModel> datas) {
		super(context, 0);

		this.activity = context;
		setData(datas);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The caller's list is sorted in place and kept by reference, not copied. A null list throws
	 * from Collections.sort.
	 */
	public void setData(List<CameraResourceModel> datas) {
		Collections.sort(datas, new ScenarioViewOrderComparator());
		mContent = datas;
	}

	@Override
	public int getCount() {
		// getCount reports 0 while mContent is unset, because the exception is caught.
		int i = 0;
		try {
			i = mContent.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	@Override
	public CameraResourceModel getItem(int position) {

		return mContent.get(position);
	}

	/**
	 * Sorts ascending by viewOrder. Equal values compare as 0, and Collections.sort is stable, so
	 * ties keep their list order. For example, orders 3, 1, 2 become 1, 2, 3.
	 */
	public static class ScenarioViewOrderComparator implements
			Comparator<CameraResourceModel> {
		@Override
		public int compare(CameraResourceModel lhs, CameraResourceModel rhs) {
			return lhs.viewOrder > rhs.viewOrder ? 1
					: (lhs.viewOrder < rhs.viewOrder) ? -1 : 0;
		}
	}

	 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;

		final CameraResourceModel item = mContent.get(position);

		if (convertView == null) {

			holder = new ViewHolder();
			v = inflater.inflate(R.layout.camera_list_item, null);
			holder.button = (Button) v.findViewById(R.id.cameraButton);

			// The height is set only when the row is created. Recycled rows keep it.
			setLayoutParam(holder.button);

			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		final ViewHolder holder1 = holder;

		holder1.button.setText(InterraData.getLangName(item.langId, item.name));
		holder1.button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				SmartHomeApplication.getInstance().getResources()
						.getDimension(R.dimen.title_text_size));
		// The tag always holds the camera currently shown on this button. onAnimationEnd reads the
		// tag rather than the captured item.
		holder1.button.setTag(item);

		// The icon side is half the button height. For example, a buttonSize of 40 gives a height
		// of 100 and a 50-pixel icon. If reading the height fails, the side stays 80.
		int density = 80;
		try {
			Double d = holder1.button.getLayoutParams().height * 0.5;
			density = d.intValue();
		} catch (Exception ex) {
			Logger.e("Error on calculating buttons size: " + ex);
		}
		try {
			Drawable dr;
			if (Build.VERSION.SDK_INT >= 22) {
				dr = SmartHomeApplication
						.getInstance()
						.getDrawable(
								Tools.getResourceId(activity, InterraData
										.getIconName(item.icon)));
			} else
				dr = SmartHomeApplication
						.getInstance()
						.getResources()
						.getDrawable(
								Tools.getResourceId(activity, InterraData
										.getIconName(item.icon)));
			// setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
			// first.
			dr.setBounds(0, 0, density, density);
			holder1.button.setCompoundDrawables(dr, null, null, null);

		} catch (Exception ex) {
			Logger.e("Error on setting buttons drawable: " + ex);
			// A failed icon lookup clears any icon left on a recycled button.
			holder1.button.setCompoundDrawables(null, null, null, null);

		}

		// Each bind replaces the previous listener, so a reused button never acts for its old
		// camera.
		holder1.button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				Logger.i("CAMERA ID: " + item.id + " NAME: " + item.name
						+ " IP: " + item.IP);

				Animation anim = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance(), R.anim.grid_btn_amim_1);
				anim.setAnimationListener(new Animation.AnimationListener() {
					

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						CameraResourceModel cam = (CameraResourceModel) holder1.button
								.getTag();

						// The connection is checked only when the animation ends. If it is down, a
						// toast is shown and no stream starts.
						if (SmartHomeApplication.getInstance().checkConnection()) 
							startCamStream(cam, activity);
						else
							Toast.makeText(activity,
									R.string.networkFailed,
									Toast.LENGTH_SHORT).show();
					}
				});
				
				view.startAnimation(anim);
			}
		});

		return v;
	}

	/**
	 * When getStreamURL returns null, nothing happens and no message is shown.
	 */
	public void startCamStream(CameraResourceModel cam, final Context context) {

		final String URL = getStreamURL(cam);
		final String cameraName = cam.name;
		final int cameraId = cam.id;

		if (URL != null) {
			CallBackTask task = new CallBackTask(context) {				

				@Override
				public void run() {   
					  CameraActivity.start(context, URL, cameraId, cameraName); 
				}
			};
			task.execute();
		}
	}

	/**
	 * Returns cam.IP for an internal connection and cam.externalIP for an external one. Any other
	 * status, or a null cam, gives null.
	 */
	private String getStreamURL(CameraResourceModel cam) {
		String URL = null;

		if (cam != null) {
			switch (NetworkManage.CONNECT_STATUS) {
			case INTERNAL_CONNECTION:
				URL = cam.IP;
				break;
			case EXTERNAL_CONNECTION:
				URL = cam.externalIP;
				break;
			default:
				break;
			}
		}

		return URL;
	}

	/**
	 * Only the height changes: buttonSize × 2.5, truncated. For example, 30 gives 75.
	 */
	private void setLayoutParam(View v) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		params.height =(int) (SmartHomeApplication.buttonSize*2.5);
		v.setLayoutParams(params);
	}
}

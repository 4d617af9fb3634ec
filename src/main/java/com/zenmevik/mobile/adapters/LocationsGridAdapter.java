/*
 * Fills a grid of location buttons and opens a location screen when one is tapped. getView binds
 * each cell's button to a Locations entry, using its localized name and an icon that falls back to
 * a default location icon. The list is used in the order given. A tap plays an animation and then
 * stores the location in RootTabsActivity.selectedLocations. It then adds a fragment to the tab
 * container: ChildLocationFragment when the location has sub-locations, otherwise
 * LocationFragment. mContext must be a FragmentActivity for this cast to succeed.
 */
package com.zenmevik.mobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.Locations;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.activities.RootTabsActivity;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.fragments.ChildLocationFragment;
import com.zenmevik.mobile.fragments.LocationFragment;
import com.zenmevik.mobile.utils.Tools;

import java.util.List;

public class LocationsGridAdapter extends BaseAdapter {
	

	/**
	 * Caches the cell button so that recycled cells skip findViewById.
	 */
	public static class ViewHolder {
		Button button;
	}

	private Context mContext;
	private List<Locations> mContent;
	private LayoutInflater inflater;  
	public LocationsGridAdapter(Context context, List<Locations> locations) {
		mContext = context;
		// The list is kept by reference. getCount has no null check, so it must not be null.
		mContent = locations;
		inflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mContent.size();
	}

	@Override
	public Locations getItem(int position) {
		return mContent.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();
			v = inflater.inflate(R.layout.location_item, null);
			holder.button = (Button) v.findViewById(R.id.locationButton);
			
			// The height is set once per inflated cell.
			setLayoutParam(holder.button);  
			
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		final Locations location = mContent.get(position);

		holder.button.setText(InterraData.getLangName(location.langID, location.Name));
		holder.button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				SmartHomeApplication.getInstance().getResources().
				getDimension(R.dimen.title_text_size));

		// The icon side is half the button height, for example 100 gives 50. It stays 80 if
		// reading the height fails.
		int density=80;
		try
		{
			Double d = holder.button.getLayoutParams().height*0.5;
			density =d.intValue();
		}catch (Exception ex)
		{
			Logger.e("Error : " +ex);
		}
		try
		{		  

			Drawable dr;		


			// If the named icon cannot be loaded, the default icon_location is used. The outer
			// catch runs only if that fallback fails too, and then the cell keeps whatever
			// drawable it already had.
			try {

				if (Build.VERSION.SDK_INT >= 22) { 
					dr = SmartHomeApplication.getInstance().getDrawable(Tools.getResourceId(mContext, InterraData.getIconName(location.Icon)));
				}else		
					dr = SmartHomeApplication.getInstance().getResources().getDrawable(Tools.getResourceId(mContext, InterraData.getIconName(location.Icon)));

			}catch (Exception ex)
			{
				if (Build.VERSION.SDK_INT >= 22) {
					dr = SmartHomeApplication.getInstance().getDrawable(R.drawable.icon_location);
				}else
					dr = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.icon_location);
			}
			dr.setBounds(0, 0, density, density);
			holder.button.setCompoundDrawables(dr,null,null,null); 
		}catch (Exception ex)
		{
			Logger.e("Error on setting drawable size : " +ex);

		}

		holder.button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {

				Animation anim = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance().getApplicationContext(), R.anim.grid_btn_amim_1);
				anim.setAnimationListener(new Animation.AnimationListener() {


					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {


						// Set on every tap, before either branch runs, and the back-stack name
						// below reads it.
						RootTabsActivity.selectedLocations=location; 			 

						// A non-empty subLocations list opens a child list, for example a location
						// with 3 sub-locations. An empty list opens the location's own content.
						if(location.subLocations.size()>0)
						{		
							ChildLocationFragment childLocation = ChildLocationFragment.newInstance(0, location);
							childLocation.setTitle(InterraData.getLangName(location.langID, location.Name));

							FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
							FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
							fragmentTransaction.setCustomAnimations(R.anim.fragment_animation_enter, R.anim.fragment_animation_exit,
									R.anim.fragment_animation_reverse_enter, R.anim.fragment_animation_reverse_exit);
							
							// add keeps the current fragment underneath, and the back stack entry
							// lets Back remove the new one.
							fragmentTransaction.add(R.id.akillievTabContainer,childLocation);						 
							// The entry is named with the location's Id as a string, for example
							// Id 12 gives "12".
							fragmentTransaction.addToBackStack(RootTabsActivity.selectedLocations.Id+"");

							fragmentTransaction.commit(); // save the changes

						}else
						{	 
							// exitConnection is set only on this branch, when a location with no
							// sub-locations is opened.
							RootTabsActivity.exitConnection=true;

							LocationFragment locationContent = new LocationFragment(0, location);
							locationContent.setTitle(InterraData.getLangName(location.langID, location.Name));
							FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
							FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
							fragmentTransaction.setCustomAnimations(R.anim.fragment_animation_enter, R.anim.fragment_animation_exit,
									R.anim.fragment_animation_reverse_enter, R.anim.fragment_animation_reverse_exit);
							
							fragmentTransaction.add(R.id.akillievTabContainer,locationContent);					

							fragmentTransaction.addToBackStack(null);

							fragmentTransaction.commit(); // save the changes


						}

						 
					}
				});
				view.startAnimation(anim);
			}
		});
		return v;
	}

	private void setLayoutParam(View v)
	{
		ViewGroup.LayoutParams params = v.getLayoutParams();
		// Only the height changes: buttonSize × 2.5, truncated, for example 30 gives 75.
		params.height = (int)(SmartHomeApplication.buttonSize * 2.5);
		v.setLayoutParams(params);
	}

	
}

/*
 * Tab page that hosts one AlarmFragment as a child fragment at tab position 2. The constructor
 * taking a Context fills the child's title and icon from menu entry 3 of InterraData.menus, and
 * falls back to R.string.Alarm and icon_alarm when a lookup fails; the no-argument constructor
 * uses icon_alarm only. onCreateView inflates the container layout, and onActivityCreated adds the
 * child into it under the tag "frag2".
 */
package com.zenmevik.mobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.MenuModel;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.interfaces.BaseTabFragment;
import com.zenmevik.mobile.utils.Tools;

public class AlarmListContainerFragment extends BaseContainerFragment implements BaseTabFragment {
    	private int iconId;
	private String title;	
	private int position;
	BaseTabFragment childFragment;	
	String currentTag;	
	int layoutID;
	int containerID;	
	public AlarmListContainerFragment() {
		hasSubPages = false;
		childFragment = new AlarmFragment();
		iconId = R.drawable.icon_alarm;
		currentTag = "frag2";
		position = 2;
		layoutID = R.layout.alarm_tab_item_container_fragment;
		containerID = R.id.alarmTabContainer;
	}
	public AlarmListContainerFragment(Context parentActivity) {
		hasSubPages = false;
		childFragment = new AlarmFragment();	
		try {
			// If menu is null, each inner block fails and picks its default. If this lookup itself
			// throws, the outer catch sets both defaults.
			MenuModel menu = InterraData.menus.get(3);
			
			try {
				String text = InterraData.getLangName(menu.langID, menu.name);
				childFragment.setTitle(text);
			}catch (Exception e) {
				childFragment.setTitle(parentActivity.getString(R.string.Alarm));
				Logger.e("Error on setting Title : " + e);
			}

			try{
				// The container's own icon mirrors the child's, so the tab and the child show the
				// same resource.
				childFragment.setIconResourceId(Tools.getResourceId(parentActivity, InterraData.getIconName(menu.icon)));
				iconId = Tools.getResourceId(parentActivity, InterraData.getIconName(menu.icon));
			} catch(Exception e) {
				childFragment.setIconResourceId(R.drawable.icon_alarm);
				iconId = R.drawable.icon_alarm;
				Logger.e("Error on setting icon : " + e);
			}

		} catch(Exception e) {
			Logger.e("Error on setting Title and icon : " + e);
			childFragment.setTitle(parentActivity.getString(R.string.Alarm));
			childFragment.setIconResourceId(R.drawable.icon_alarm);
			iconId = R.drawable.icon_alarm;
		}
		int defaultIcon = R.drawable.icon_alarm;
		// A resource id of 0 is treated as no icon and replaced by icon_alarm.
		if(iconId == 0)
		{
			iconId = defaultIcon;
		}

		currentTag = "frag2";
		position = 2;
		
		
		layoutID = R.layout.alarm_tab_item_container_fragment;
		containerID = R.id.alarmTabContainer;			
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {		
		// The child goes into containerID, which lives in the layout inflated by onCreateView, so
		// it is added here once that view exists. The child fragment manager is used.
		if(childFragment != null && getChildFragmentManager().findFragmentByTag(currentTag) == null) {
			try {
			FragmentTransaction fragmentTransaction =  this.getChildFragmentManager().beginTransaction();			
				// The cast holds because both constructors create an AlarmFragment.
				fragmentTransaction.add(containerID, (Fragment) childFragment, currentTag);
				fragmentTransaction.commit();
			}catch (Exception e) {
				Logger.e("Error : " + e);
			}
		}
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {		
		super.onViewStateRestored(savedInstanceState);
	}


	@Override 
	public void onCreate(Bundle savedInstanceState) {     	
     	super.onCreate(savedInstanceState); 		   	
 	}

	/**
	 * Both constructors set this to 2.
	 */
	public int getPosition(){
		return position;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		// The layout must contain containerID, since onActivityCreated adds the child into it.
		return inflater.inflate(layoutID, container, false);
	}
	@Override
	public int getIconResourceId() {
		return iconId;
	}
	@Override
	public void setIconResourceId(int id) {
		iconId = id;		
	}
	@Override
	public String getTitle() {
		return title;
	}
	@Override
	public void setTitle(String title) {
		this.title = title;
	}		
}

/*
 * Container tab that hosts a LocationGridListFragment inside its own layout. The Context
 * constructor creates the child and sets its title and icon from InterraData.menus entry 1. If
 * that lookup throws, it falls back to the SmartHome string and icon_location; the container's own
 * icon follows the same rule, while its title stays null. onActivityCreated then adds the child to
 * containerID under the tag "frag0". The no-arg constructor leaves childFragment null, so a
 * container built that way adds no child.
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

public class LocationListContainerFragment extends BaseContainerFragment implements BaseTabFragment {

	private String currentTag;
	private String title;
	private BaseTabFragment childFragment;
	private int containerID;
	private int iconId;
	private int layoutID = R.layout.akilliev_tab_item_container_fragment;
	private int position = 0;
	
	public LocationListContainerFragment(Context parentActivity){
		childFragment = new LocationGridListFragment();
		
		try {
			
			// If get itself throws, the outer catch sets every default at once; if it returns
			// null, the failing menu dereference is caught separately for the title and for the
			// icon.
			MenuModel menu = InterraData.menus.get(1);
			try {
				
				String text = InterraData.getLangName(menu.langID, menu.name);
				childFragment.setTitle(text);
				
			} catch (Exception e) {
				childFragment.setTitle(parentActivity.getString(R.string.SmartHome));
				e.printStackTrace();
			}
			
			try {
				childFragment.setIconResourceId(Tools.getResourceId(parentActivity, InterraData.getIconName(menu.icon)));
				// The id is looked up a second time for the container's own icon; if it comes back
				// 0 without throwing, only the container's iconId is replaced below, and the child
				// keeps 0.
				iconId = Tools.getResourceId(parentActivity, InterraData.getIconName(menu.icon));
			} catch (Exception e) {
				childFragment.setIconResourceId(R.drawable.icon_location);
				iconId = R.drawable.icon_location;
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			childFragment.setTitle(parentActivity.getString(R.string.SmartHome));
			childFragment.setIconResourceId(R.drawable.icon_location);
			iconId = R.drawable.icon_location;
		}
		
		
		int resID = R.drawable.icon_location;
		
		// For example, a getResourceId result of 0 becomes icon_location here, while any nonzero
		// id from the menu is kept.
		if(iconId == 0){
			iconId = resID;			
		}		
		currentTag = "frag0";
		position = 0;
		layoutID = R.layout.akilliev_tab_item_container_fragment;
		containerID = R.id.akillievTabContainer;
	}
	
	public LocationListContainerFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		if(childFragment != null){
			
			try {
				
				FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
				// The child goes into the container view inflated in onCreateView, under tag
				// "frag0"; a failure is logged with the child's title and is not rethrown.
				fragmentTransaction.add(containerID, (Fragment) childFragment, currentTag);
				fragmentTransaction.commit();
				
			} catch (Exception e) {
				Logger.e("Fragment : " + childFragment.getTitle() + " Error: " + e);
			}
			
		}
		
		// super runs after the commit attempt, whether the transaction succeeded or was caught.
		super.onActivityCreated(savedInstanceState);
	}
	
	
	
	public int getPosition() {
		return position;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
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

} // end class LocationListContainerFragment

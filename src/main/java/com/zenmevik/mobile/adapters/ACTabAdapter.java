/*
 * Builds a swipeable pager with one fragment per device stored under object-type key 4, for a
 * single location or for every location when the id is 0. The constructor loads the devices from
 * InterraData, sorts them by view order and creates one ChildACFragment per device in that order.
 * getItem, getCount and getPageTitle all read that one fragment list, so tab order is the sorted
 * device order. refreshCurrentFragments asks every fragment to refresh, logging each failure and
 * moving on to the rest.
 */
package com.zenmevik.mobile.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.comparators.DeviceViewOrderComparator;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.models.LocationGroup;
import com.zenmevik.commonlibrary.models.ObjectTypeGroup;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.fragments.BaseFragment;
import com.zenmevik.mobile.fragments.ChildACFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ACTabAdapter extends FragmentPagerAdapter {

	private List<DeviceModel> acItems;
	/**
	 * Filled only in the constructor; index i holds the fragment for the i-th sorted device, and
	 * that index is the tab position.
	 */
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

	public ACTabAdapter(FragmentManager fm, Context parentActivity,
			int locationId) {
		super(fm);

		acItems = getACData(locationId);

		// Sorting happens before the fragments are built, so tab positions follow
		// DeviceViewOrderComparator rather than the map's iteration order.
		Collections.sort(acItems, new DeviceViewOrderComparator());

		for (DeviceModel ac : acItems) {
			ChildACFragment childACFragment = ChildACFragment.newInstance(ac,
					InterraData.getLangName(ac.langId, ac.name));
			fragments.add(childACFragment);
		}
	}

	@Override
	public Fragment getItem(int position) {
		// A position outside the list is caught and returns null rather than throwing.
		Fragment fr = null;
		try {
			fr = fragments.get(position);
		} catch (Exception e) {

		}
		return fr;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	/**
	 * Other ids expect a group for locationId holding an entry at key 4, otherwise this throws
	 * NullPointerException. Returns a new list, so sorting it leaves dataHash untouched.
	 */
	private List<DeviceModel> getACData(int locationId) {
		// Location 0 ("all climate") takes every AC device.
		if (locationId == 0) {
			return new ArrayList<DeviceModel>(InterraData.deviceHashWithObjectType.get(4).dataHash.values());
		}
		LocationGroup locGroup = InterraData.deviceHashWithLocationId
				.get(locationId);
		ObjectTypeGroup objectTypeGroup2 = locGroup.dataHash.get(4);

		List<DeviceModel> devices = new ArrayList<DeviceModel>(
				objectTypeGroup2.dataHash.values());
		return devices;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A null entry gets the title "No Title"; otherwise the title is the fragment's tag field.
		BaseFragment frag = fragments.get(position);
		return frag != null ? frag.tag : "No Title";
	}

	public void refreshCurrentFragments() {
		for (BaseFragment item : fragments) {
			// Each refresh has its own try, so a fragment that fails to cast or refresh does not
			// stop the ones after it.
			try {
				((ChildACFragment) item).refresh();
			} catch (Exception e) {
				Logger.e("RefreshCurrentFragment Error: " + e.getMessage());
			}
		}
	}

}

/*
 * Tab page that shows every entry of InterraData.locations in a grid, sorted with
 * ComparatorBase.ComparatorLocations and bound through a LocationsGridAdapter. The grid and its
 * data are built once, when the view is created. onResume only reapplies the transition effect
 * from SettingsUtils, so a changed list-animation setting shows when the page comes back. Title
 * and icon are plain holders set by whoever creates the fragment, and because position is never
 * assigned, getPosition returns 0.
 */
package com.zenmevik.mobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmevik.commonlibrary.models.Locations;
import com.zenmevik.lib.twotoasters.jazzylistview.JazzyGridView;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.adapters.LocationsGridAdapter;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.helpers.ComparatorBase;
import com.zenmevik.mobile.interfaces.BaseTabFragment;
import com.zenmevik.mobile.utils.SettingsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationGridListFragment extends Fragment implements BaseTabFragment{

	private String title;
	private int iconId;
	private int position =0;
	private JazzyGridView grid;
	
	public int getPosition() {
		return position;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View retView = inflater.inflate(R.layout.location_grid_list_fragment, container, false);
		setViews(retView);
		return retView;
	}

	private void setViews(View parent) {
		grid = (JazzyGridView) parent.findViewById(R.id.grid);		
		grid.setTransitionEffect(SettingsUtils.getListAnimation());
		setViewData();
	}

	private void setViewData() {
		// The map's values are copied into a new list, so sorting changes only this list and not
		// InterraData.locations; the grid keeps this snapshot until the view is created again.
		List<Locations> locations = new ArrayList<>(InterraData.locations.values());
		Collections.sort(locations, new ComparatorBase.ComparatorLocations());
		LocationsGridAdapter adapter = new LocationsGridAdapter(getActivity(), locations);
		grid.setAdapter(adapter);
	}

	@Override
	public int getIconResourceId() {
		return iconId;
	}
	
	
	@Override
	public void onResume() {
		
		// grid is set only by setViews, so it stays null if onCreateView has not run for this
		// instance.
		if(grid != null){
			grid.setTransitionEffect(SettingsUtils.getListAnimation());
		}
		super.onResume();
	};
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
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

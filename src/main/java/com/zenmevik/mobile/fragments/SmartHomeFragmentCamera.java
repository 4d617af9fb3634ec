/*
 * Shows the known camera resources in a grid and supplies the icon and title for its tab. The
 * constructor resolves the icon from InterraData.menus.get(6) and falls back to
 * R.drawable.icon_kamera on any exception or a zero id. It also copies the cameras once and sorts
 * them by ascending viewOrder. Each onResume builds a new adapter over that same list.
 */
package com.zenmevik.mobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmevik.commonlibrary.models.CameraResourceModel;
import com.zenmevik.commonlibrary.models.MenuModel;
import com.zenmevik.lib.twotoasters.jazzylistview.JazzyGridView;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.adapters.CameraAdapter;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.interfaces.BaseTabFragment;
import com.zenmevik.mobile.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmartHomeFragmentCamera extends BaseContainerFragment implements BaseTabFragment
{
	private int iconId;
	private String title;
	private JazzyGridView grid;
	private CameraAdapter adapter;
	private List<CameraResourceModel> cameras;

	/**
	 * Used when the system recreates the fragment; the application stands in for the activity.
	 */
	public SmartHomeFragmentCamera()
	{
		this(SmartHomeApplication.getInstance());
	}

	public SmartHomeFragmentCamera(Context parentContext)
	{
		iconId = 0;
		try
		{
			// The outer catch covers menus.get itself failing; the inner catch covers a missing
			// menu, icon or resource.
			MenuModel menu = InterraData.menus.get(6);
			try
			{
				iconId = Tools.getResourceId(parentContext, InterraData.getIconName(menu.icon));
			} 
			catch (Exception err)
			{
				iconId = R.drawable.icon_kamera;
				err.printStackTrace();
			}

		} catch (Exception err)
		{
			err.printStackTrace();
			iconId = R.drawable.icon_kamera;
		}

		// Zero means the lookup found no resource.
		if (iconId == 0)
			iconId = R.drawable.icon_kamera;
		
		// The list is a snapshot taken at construction, so cameras added later do not appear until
		// a new fragment is created.
		cameras = new ArrayList<CameraResourceModel>(InterraData.cameraResources.values());
		Collections.sort(cameras, new Comparator<CameraResourceModel>(){
			@Override
			public int compare(CameraResourceModel lhs, CameraResourceModel rhs)
			{
				// Ascending order: with viewOrder values 2 and 5 this returns -1, so 2 is placed
				// first.
				return lhs.viewOrder > rhs.viewOrder ? +1 : lhs.viewOrder < rhs.viewOrder ? -1 : 0;
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.senaryo_fragment, container, false);
		grid = (JazzyGridView) rootView.findViewById(R.id.grid);
		return rootView;
	}

	@Override
	public void onResume() 
	{
		setData();
		super.onResume();
	}

	private void setData()
	{
		// A new adapter is built over the same sorted list on each resume.
		adapter = new CameraAdapter(getActivity(), cameras);
		grid.setAdapter(adapter);
	}

	@Override
	public int getIconResourceId() 
	{
		return iconId;
	}

	@Override
	public void setIconResourceId(int resourceID)
	{
		this.iconId = resourceID;
	}

	/**
	 * Null until setTitle is called.
	 */
	@Override
	public String getTitle()
	{
		return title;
	}

	@Override
	public void setTitle(String title)
	{
		this.title = title;
	}

}

/*
 * Builds the maintenance screen as a tabbed pager: a ViewPager whose pages come from
 * MaintenanceTabAdapter, with a CustomTabPager strip styled and bound to it. onCreateView finds
 * both views and then calls setData, which creates the adapter, attaches it to the pager, styles
 * the tab strip and links the strip to the pager.
 */
package com.zenmevik.activitylib.maintenance.fragments;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.maintenance.ZoomOutPageTransformer;
import com.zenmevik.activitylib.maintenance.adapters.MaintenanceTabAdapter;
import com.zenmevik.lib.tabs.CustomTabPager;

public class MaintenanceGroupFragments extends BaseFragment {

    private CustomTabPager tabs;
    private ViewPager pager;
    private MaintenanceTabAdapter tabAdapter;

    public static MaintenanceGroupFragments newInstance(String title)
    {
        MaintenanceGroupFragments myFragment = new MaintenanceGroupFragments();
        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_maintenance_group, container, false);
        tabs = (CustomTabPager) rootView.findViewById(R.id.tabs);
        pager = (ViewPager) rootView.findViewById(R.id.pager);

        setData();

        return rootView;
    }

    private void setData()
    {
        // Uses the child fragment manager because the pages are fragments nested inside this one;
        // a new adapter is created each time the view is created.
        tabAdapter = new MaintenanceTabAdapter(getChildFragmentManager(), getActivity(), null);
        // The zoom-out page transformer is applied only on API 11 and above.
        if (Build.VERSION.SDK_INT >= 11){
            pager.setPageTransformer(true, new ZoomOutPageTransformer());
        }
        pager.setAdapter(tabAdapter);
        // The underline and the selected tab share the holo blue colour; unselected tabs are dark
        // grey at text size 20, against 25 when selected.
        tabs.setUnderlineColor(getResources().getColor(android.R.color.holo_blue_light));
        tabs.setUnderLineAlpha((short) 255);
        tabs.setTextSize(20);
        tabs.setSelectedTabTextSize(25);
        tabs.setTextColor(Color.DKGRAY);
        tabs.setSelectedTabTextColor(getResources().getColor(android.R.color.holo_blue_light));
        tabs.setDrawOverlayIndicator(false);
        tabs.setUnderlineHeight(3);
        tabs.setShouldExpand(false);
        // Linked only after the pager has its adapter and the styling is set; markFirstTabStyle
        // then styles the first tab.
        tabs.setViewPager(pager);
        tabs.markFirstTabStyle();
    }
}

/*
 * Supplies a ViewPager with a fixed set of maintenance pages, which are built once in the
 * constructor and kept in one list. A page's position is its index in that list. Before each page
 * is added, its tab title is stored in its tag field as a localized string. getCount, getItem and
 * getPageTitle all read the same list, so the add order in the constructor fixes the tab order.
 */
package com.zenmevik.activitylib.maintenance.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.maintenance.AppController;
import com.zenmevik.activitylib.maintenance.fragments.AudioAnalyzerFragment;
import com.zenmevik.activitylib.maintenance.fragments.BaseFragment;
import com.zenmevik.activitylib.maintenance.fragments.DiagnosticsFragment;
import com.zenmevik.activitylib.maintenance.fragments.EIOFragment;
import com.zenmevik.activitylib.maintenance.fragments.IOControlFragment;
import com.zenmevik.activitylib.maintenance.fragments.IOControlFragmentMini;
import com.zenmevik.activitylib.maintenance.fragments.KNXControlFragment;
import com.zenmevik.activitylib.maintenance.fragments.KNXListenFragment;
import com.zenmevik.activitylib.maintenance.fragments.NetworkInfoFragment;
import com.zenmevik.activitylib.maintenance.fragments.PingFragment;
import com.zenmevik.activitylib.maintenance.fragments.SettingsRebootFragment;
import com.zenmevik.activitylib.maintenance.fragments.SystemInfoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Diagnostic tools implemented as fragments,
 * This adapter arranges fragments into a ViewPager.
 */
public class MaintenanceTabAdapter extends FragmentPagerAdapter {

    /**
     * Filled only by the constructor, which leaves ten entries indexed from zero in add order,
     * from system info at 0 to EIO at 9.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * parentActivity is used only to resolve each page's title from string resources.
     */
    public MaintenanceTabAdapter(FragmentManager fm, Context parentActivity, List<Integer> airConditionIds) {
        super(fm);

        BaseFragment systemInfoFragment = new SystemInfoFragment();
        systemInfoFragment.tag = parentActivity.getString(R.string.system_frg_system_info);
        fragments.add(systemInfoFragment);

        BaseFragment networkInfoFragment = new NetworkInfoFragment();
        networkInfoFragment.tag = parentActivity.getString(R.string.system_frg_network_info);
        fragments.add(networkInfoFragment);

        BaseFragment settingsRebootFragment = new SettingsRebootFragment();
        settingsRebootFragment.tag = parentActivity.getString(R.string.system_frg_settings);
        fragments.add(settingsRebootFragment);

        BaseFragment diagnosticsFragment = new DiagnosticsFragment();
        diagnosticsFragment.tag = parentActivity.getString(R.string.system_frg_diagnostic);
        fragments.add(diagnosticsFragment);

        BaseFragment knxListenFragment = new KNXListenFragment();
        knxListenFragment.tag = parentActivity.getString(R.string.system_frg_listen_knx);
        fragments.add(knxListenFragment);

        BaseFragment knxControlFragment = new KNXControlFragment();
        knxControlFragment.tag = parentActivity.getString(R.string.system_frg_control_knx);
        fragments.add(knxControlFragment);

        BaseFragment pingFragment = new PingFragment();
        pingFragment.tag = parentActivity.getString(R.string.system_frg_ping_test);
        fragments.add(pingFragment);

        BaseFragment audioAnalyzerFragment = new AudioAnalyzerFragment();
        audioAnalyzerFragment.tag = parentActivity.getString(R.string.system_frg_audio_analyzer);
        fragments.add(audioAnalyzerFragment);

        // Exactly one IO control page is added either way, so the page count does not change. When
        // DeviceType() returns true the Mini variant is used instead, under the same title.
        if (!AppController.getInstance().DeviceType()) {
            BaseFragment ioControlFragment = new IOControlFragment();
            ioControlFragment.tag = parentActivity.getString(R.string.system_frg_control_io);
            fragments.add(ioControlFragment);
        }else {
            BaseFragment ioControlFragment = new IOControlFragmentMini();
            ioControlFragment.tag = parentActivity.getString(R.string.system_frg_control_io);
            fragments.add(ioControlFragment);
        }

        // Added last, so the EIO page sits at index 9, after the IO control page.
        BaseFragment eioFragment = new EIOFragment();
        eioFragment.tag = parentActivity.getString(R.string.system_frg_eio_control);
        fragments.add(eioFragment);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        BaseFragment frag = fragments.get(position);
        // Returns the tag set in the constructor. position must lie in 0..getCount()-1, because
        // List.get throws for any other value.
        return frag != null ? frag.tag : "No Title";
    }

    @Override
    public int getCount() {
        // Always 10, since only the constructor adds pages and nothing removes them.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position is caught below and yields null instead of an exception.
        Fragment fr = null;
        try {

            fr = fragments.get(position);
        } catch (Exception e) {
        }
        return fr;
    }

}

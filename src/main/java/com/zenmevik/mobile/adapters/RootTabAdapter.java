/*
 * Builds the pager's tab pages from the global menu table. At construction the menu models in
 * InterraData.menus are copied, sorted with ComparatorMenuByOrder, and each visible menu with a
 * recognised id gets one page fragment, in that order. The fragment list is not changed after
 * that. getCount, getItem and getPageIconResId all index into it, so tab position N is the Nth
 * visible, recognised menu after sorting.
 */
package com.zenmevik.mobile.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenmevik.commonlibrary.models.MenuModel;
import com.zenmevik.lib.tabs.CustomTabPager;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.fragments.AlarmListContainerFragment;
import com.zenmevik.mobile.fragments.LocationListContainerFragment;
import com.zenmevik.mobile.fragments.MessageListContainerFragment;
import com.zenmevik.mobile.fragments.SiteManagementFragment;
import com.zenmevik.mobile.fragments.SmartHomeFragmentCamera;
import com.zenmevik.mobile.fragments.SmartHomeFragmentScenarios;
import com.zenmevik.mobile.fragments.SmartHomeFragmentServices;
import com.zenmevik.mobile.helpers.ComparatorBase;
import com.zenmevik.mobile.interfaces.BaseTabFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RootTabAdapter extends FragmentPagerAdapter implements
        CustomTabPager.IconTabProvider {

    /**
     * Page fragments in tab order. The list is filled once in the constructor and only read
     * afterwards.
     */
    private List<BaseTabFragment> fragments = new ArrayList<BaseTabFragment>();
    /**
     * Snapshot of the map's values, taken when the field is initialised, before the constructor
     * body runs. Menus added to or removed from the map later do not change the tabs.
     */
    private List<MenuModel> menuModels = new ArrayList<>(InterraData.menus.values());
    public RootTabAdapter(FragmentManager fm, Context parentActivity) {
        super(fm);
        // Sorting before the loop makes tab order follow the comparator instead of the map's
        // iteration order.
        Collections.sort(menuModels, new ComparatorBase.ComparatorMenuByOrder());
        for (MenuModel menu : menuModels) {
            // A visibility of 0 hides the menu. No page is created, so it takes no tab position.
            // Example: visible menus 1 and 3 with menu 2 hidden give locations at position 0 and
            // alarms at position 1.
            if (menu.visibility == 0) {
                continue;
            }
            // Menu ids (MenuType): 1 locations, 2 scenarios, 3 alarms, 4 services, 6 camera,
            // 7 site management, 8 messages
            switch (menu.id) {
                case 2:
                    SmartHomeFragmentScenarios fragment = new SmartHomeFragmentScenarios(parentActivity);
                    fragments.add(fragment);
                    break;
                case 1:
                    LocationListContainerFragment locationListContainerFragment = new LocationListContainerFragment(parentActivity);
                    fragments.add(locationListContainerFragment);
                    break;
                case 3:
                    AlarmListContainerFragment fragment2 = new AlarmListContainerFragment(parentActivity);
                    fragments.add(fragment2);
                    break;
                case 6:
                    SmartHomeFragmentCamera fragment3 = new SmartHomeFragmentCamera(parentActivity);
                    fragments.add(fragment3);
                    break;
                case 4:
                    fragments.add(new SmartHomeFragmentServices(parentActivity));
                    break;
                case 7:
                    fragments.add(new SiteManagementFragment(parentActivity));
                    break;
                case 8:
                    fragments.add(new MessageListContainerFragment(parentActivity));
                    break;
                // Unrecognised ids, such as 5, also create no page and shift later tabs down by
                // one.
                default:
                    break;
            }
        }
    }

    @Override
    public int getPageIconResId(int position) {
        // Positions past the end give 0 instead of throwing. With 3 fragments, position 3 returns
        // 0.
        return position > fragments.size() - 1 ? 0 : fragments.get(position).getIconResourceId();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fr = null;
        // An out-of-range position, or a page that is not a support Fragment, is caught, and null
        // is returned.
        try {
            fr = (Fragment) fragments.get(position);
        } catch (Exception ignored) {
        }
        return fr;
    }

    @Override
    public int getCount() {
        // Follows the list built in the constructor. It is 0 when no menu is both visible and
        // recognised.
        return fragments.size();
    }

}

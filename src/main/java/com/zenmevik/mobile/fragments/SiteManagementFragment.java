/*
 * Shows the site-management entries in a grid, ordered by their viewOrder, and supplies a tab icon
 * and title to a tab host. The constructor does all the data work: it picks the icon from the menu
 * stored at index 7 of InterraData.menus and copies InterraData.siteManagement into a sorted list.
 * onCreateView only finds the grid, and onResume builds a new adapter over that list each time the
 * fragment resumes.
 */
package com.zenmevik.mobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.MenuModel;
import com.zenmevik.commonlibrary.models.SiteManagementModel;
import com.zenmevik.lib.twotoasters.jazzylistview.JazzyGridView;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.adapters.SiteManagementAdapter;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.interfaces.BaseTabFragment;
import com.zenmevik.mobile.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SiteManagementFragment extends BaseContainerFragment implements BaseTabFragment {

    private String title;
    private int iconId;
    private SiteManagementAdapter adapter;
    private JazzyGridView grid;

    private List<SiteManagementModel> siteMange;

    /**
     * Used when the system recreates the fragment; the application stands in for the activity.
     */
    public SiteManagementFragment() {
        this(SmartHomeApplication.getInstance());
    }

    public SiteManagementFragment(Context parentActivity) {
        try {
            // A failed menu lookup or icon-name resolution falls back to the default icon, and a
            // resolver result of 0 is replaced below as well.
            MenuModel menu = InterraData.menus.get(7);
            // try to get image resource id
            try {
                iconId = Tools.getResourceId(parentActivity, InterraData.getIconName(menu.icon));
            } catch (Exception e) {
                // get default icon
                iconId = R.drawable.icon_site_yonetimi;
                Logger.e("Error on getting resource : " + e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // get default icon
            iconId = R.drawable.icon_site_yonetimi;
        }

        // default
        if (iconId == 0)
            iconId = R.drawable.icon_site_yonetimi;


        // cast data to list from hashmap
        siteMange = new ArrayList<SiteManagementModel>(InterraData.siteManagement.values());

        // sort by view order
        Collections.sort(siteMange, new Comparator<SiteManagementModel>() {

            // Sorts the list copied from the map values; that copy is fixed at construction, so
            // later changes to the map are not seen by this fragment.
            @Override
            public int compare(SiteManagementModel lhs, SiteManagementModel rhs) {

                // Ascending viewOrder: items with orders 3, 1 and 2 end up as 1, 2, 3. Equal
                // orders return 0, and because Collections.sort is stable, those items keep the
                // map's iteration order.
                return lhs.viewOrder > rhs.viewOrder ? 1 : (lhs.viewOrder < rhs.viewOrder) ? -1 : 0;
            }

        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.senaryo_fragment, container, false);

        grid = (JazzyGridView) rootView.findViewById(R.id.grid);
        return rootView;
    }

    @Override
    public void onResume() {

        // A fresh adapter is set on each resume; this needs grid, which onCreateView assigns
        // before onResume runs in the fragment lifecycle.
        setData();

        super.onResume();

    }

    private void setData() {

        adapter = new SiteManagementAdapter(getActivity(), this, siteMange);
        grid.setAdapter(adapter);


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
        // title is never set by the constructors, so it stays null until setTitle is called.
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;

    }

}

/*
 * Shows the list stored under key 2 in InterraData.services as a grid, sorted by viewOrder. The
 * tab icon comes from menu entry 4 and falls back to icon_hizmetler. onResume gives a new
 * ServicesAdapter the fragment itself and the list. The frame from the layout is kept in the
 * static servicesContainer for code outside this class.
 */
package com.zenmevik.mobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenmevik.commonlibrary.models.MenuModel;
import com.zenmevik.commonlibrary.models.ServiceModel;
import com.zenmevik.lib.twotoasters.jazzylistview.JazzyGridView;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.adapters.ServicesAdapter;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.interfaces.BaseTabFragment;
import com.zenmevik.mobile.utils.Tools;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmartHomeFragmentServices extends BaseContainerFragment implements BaseTabFragment {

    /**
     * Static, so it holds the frame from the most recently created view of any instance.
     */
    public static FrameLayout servicesContainer;

    private ServicesAdapter adapter;
    private List<ServiceModel> services;

    private JazzyGridView grid;
    private int iconId;
    private String title;

    public SmartHomeFragmentServices(Context parentActivity) {
        try {
            MenuModel menu = InterraData.menus.get(4);
            try {
                iconId = Tools.getResourceId(parentActivity, InterraData
                        .getIconName(menu.icon));
            } catch (Exception e) {
                iconId = R.drawable.icon_hizmetler;
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            iconId = R.drawable.icon_hizmetler;
        }
        if (iconId == 0) {
            iconId = R.drawable.icon_hizmetler;
        }
        // The list from the map is sorted in place, so the list stored in InterraData.services
        // takes the same ascending viewOrder. With no entry for key 2, services stays null and the
        // adapter gets null.
        services = InterraData.services.get(2);
        if (services != null) {
            Collections.sort(services, new Comparator<ServiceModel>() {

                @Override
                public int compare(ServiceModel lhs, ServiceModel rhs) {
                    return lhs.viewOrder > rhs.viewOrder ? 1 : lhs.viewOrder < rhs.viewOrder ? -1 : 0;
                }
            });
        }
    }

    /**
     * This constructor sets nothing, so iconId stays 0 and services stays null until they are set
     * by other means.
     */
    public SmartHomeFragmentServices() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.senaryo_fragment,
                container, false);

        grid = (JazzyGridView) rootView.findViewById(R.id.grid);
        servicesContainer = (FrameLayout) rootView.findViewById(R.id.siteManagementContainer);

        return rootView;
    }

    @Override
    public void onResume() {
        setData();
        super.onResume();
    }

    private void setData() {
        // The adapter receives this fragment as well as the list, and each resume makes a new
        // adapter.
        adapter = new ServicesAdapter(getActivity(), this, services);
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
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }
}

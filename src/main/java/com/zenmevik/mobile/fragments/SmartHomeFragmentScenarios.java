/*
 * Shows the scenarios in InterraData.scenarios as a grid, sorted by viewOrder when the fragment is
 * built. The tab icon comes from menu entry 2 and falls back to icon_senaryo. Each onResume builds
 * a new adapter and a new connector listener. The listener swaps in fresh data when request type
 * 29 arrives, and onPause removes it.
 */
package com.zenmevik.mobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmevik.commonlibrary.models.MenuModel;
import com.zenmevik.commonlibrary.models.ScenarioModel;
import com.zenmevik.core.utils.ClientConnector;
import com.zenmevik.lib.twotoasters.jazzylistview.JazzyGridView;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.adapters.ScenarioAdapter;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.interfaces.BaseTabFragment;
import com.zenmevik.mobile.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmartHomeFragmentScenarios extends BaseContainerFragment implements BaseTabFragment {

    private ScenarioAdapter adapter;
    private List<ScenarioModel> scenarios;

    private JazzyGridView grid;
    private int iconId;
    private String title;
    private ClientConnector.ConnectionStateListener connectionStateListener;

    /**
     * Used when the system recreates the fragment; the application stands in for the activity.
     */
    public SmartHomeFragmentScenarios() {
        this(SmartHomeApplication.getInstance());
    }

    /**
     * Either failure, a missing menu entry or a failed icon lookup, falls back to icon_senaryo. A
     * lookup that returns 0 also falls back.
     */
    public SmartHomeFragmentScenarios(Context parentActivity) {
        try {
            MenuModel menu = InterraData.menus.get(2);
            try {
                iconId = Tools.getResourceId(parentActivity, InterraData.getIconName(menu.icon));
            } catch (Exception e) {
                iconId = R.drawable.icon_senaryo;
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            iconId = R.drawable.icon_senaryo;
        }
        if (iconId == 0) {
            iconId = R.drawable.icon_senaryo;
        }
        // A copy of the map's values, sorted once here; the order is ascending by viewOrder, and
        // scenarios with equal viewOrder keep the map's order because the sort is stable. Example:
        // viewOrder 3, 1, 2 gives 1, 2, 3.
        scenarios = new ArrayList<ScenarioModel>(InterraData.scenarios.values());
        Collections.sort(scenarios, new Comparator<ScenarioModel>() {

            @Override
            public int compare(ScenarioModel lhs, ScenarioModel rhs) {
                return lhs.viewOrder > rhs.viewOrder ? 1 : lhs.viewOrder < rhs.viewOrder ? -1 : 0;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.senaryo_fragment,
                container, false);

        grid = (JazzyGridView) rootView.findViewById(R.id.grid);

        return rootView;
    }

    @Override
    public void onResume() {
        setData();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (connectionStateListener != null) {
            InterraData.connector.unregisterListener(connectionStateListener);
        }
        super.onPause();
    }

    private void setData() {
        // Each resume makes a new adapter from the list sorted in the constructor.
        adapter = new ScenarioAdapter(getActivity(), scenarios);
        grid.setAdapter(adapter);
        // The listener is created again on each resume. onPause unregisters the one held in the
        // field, so each resume and pause pair adds one listener and removes it.
        connectionStateListener = new ClientConnector.ConnectionStateListener() {

            @Override
            public void OnDisconnected() {

            }

            @Override
            public void OnDataReceived(String data) {

            }

            @Override
            public void OnConnectionTry(int connectionNumber) {

            }

            @Override
            public void OnConnected() {

            }

            @Override
            public void OnConnectionLost() {

            }

            @Override
            public void OnListenerStarted() {

            }

            @Override
            public void OnListenerStoped() {

            }

            @Override
            public void OnLoginSuccess() {

            }

            @Override
            public void OnLoginFail() {

            }

            @Override
            public void OnRequestTypeReceived(int requestType) {
                // request type 29: scenario list changed
                if (requestType == 29) {
                    // The list is copied on the callback's thread. The data swap and the change
                    // notification are posted to the UI thread.
                    final ArrayList<ScenarioModel> data = new ArrayList<ScenarioModel>(InterraData.scenarios.values());
                    // The new list is a plain copy of the map values in the map's order; this runs
                    // through the comparator only in the constructor.
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            adapter.setData(data);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void OnException(String exceptionMessage) {

            }
        };
        if (connectionStateListener != null) {
            InterraData.connector.registerListener(connectionStateListener);
        }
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

/*
 * Shows a tabbed pager of climate pages for one location and keeps it updated while the fragment
 * is visible. The static factory stores the location id and its Locations entry in static fields,
 * and the view setup and the subscription code read them later. Building the view sets up the
 * pager and tabs, then calls register. register adds a refresh thread to InterraData.DRC, sends a
 * subscribe request and then asks for the current status. onPause undoes this through unregister
 * and finishes the hosting activity. A connector listener added in onAttach calls register again
 * after each successful login, and it passes incoming data other than the acknowledgment string to
 * DataDispatcher.
 */
package com.zenmevik.mobile.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.Locations;
import com.zenmevik.commonlibrary.utils.DeviceRefreshController;
import com.zenmevik.core.enums.SubscriptionFlags;
import com.zenmevik.core.models.BaseRequestContainerModel;
import com.zenmevik.core.requests.models.GetCurrentLocationObjectStatusModel;
import com.zenmevik.core.utils.ClientConnector;
import com.zenmevik.lib.tabs.CustomTabPager;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.UserSettings;
import com.zenmevik.mobile.activities.LocationDetailActivity;
import com.zenmevik.mobile.activities.RootTabsActivity;
import com.zenmevik.mobile.adapters.ACTabAdapter;
import com.zenmevik.mobile.data.DataDispatcher;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.enums.LocationItem;
import com.zenmevik.mobile.utils.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.Collection;

public class SmartHomeFragmentClimate extends BaseLocationItemFragment {
    /**
     * Static, so it holds only the most recent instance built by newInstance; the same instance is
     * also stored on the activity's fragment field.
     */
    static SmartHomeFragmentClimate fragment = null;
    /**
     * All instances share this value. A value of 0 hides the batch button, leaves the title
     * untouched and skips the location lookup, but register and unregister still send requests for
     * id 0.
     */
    private static int locationId = 0;
    /**
     * Stays null when newInstance got 0; onCreateView reads it only when locationId is non-zero.
     */
    private static Locations location = null;

    /**
     * Each register or unregister call builds new request containers, so these fields keep only
     * the last request of each kind.
     */
    private BaseRequestContainerModel<GetCurrentLocationObjectStatusModel> lastStatusRequest;
    private BaseRequestContainerModel<Object> registerForStatusRequest;
    private BaseRequestContainerModel<Object> unregisterForStatusRequest;

    /**
     * Each register call creates a new one when DRC exists; unregister removes the thread by
     * location id and 4, not through this field.
     */
    private DeviceRefreshController.RefresherThreadContainer pageRefresher;
    private ClientConnector.ConnectionStateListener mConnectionStateListener;

    /**
     * Must run before the view is created, because onCreateView and register read the static id
     * and location set here; the arguments bundle stays empty.
     */
    public static SmartHomeFragmentClimate newInstance(LocationDetailActivity act, String title, int locationID) {

        fragment = new SmartHomeFragmentClimate();
        act.fragment = fragment;
        locationId = locationID;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        if (locationID != 0)
            location = InterraData.locationsAll.get(locationId);
        return fragment;
    }


    private ViewPager pager;
    private ACTabAdapter adapter;
    private TextView title;
    private CustomTabPager tabs;
    private FragmentManager mFragmentManager;
    private ImageButton btnBatchLight;

    public SmartHomeFragmentClimate() {
    }

    @Override
    public void onAttach(Activity activity) {
        // Registered before super.onAttach and removed in onDetach, so the connector stops calling
        // into the fragment once it is detached.
        mConnectionStateListener = new ClientConnector.ConnectionStateListener() {

            @Override
            public void OnRequestTypeReceived(int requestType) {
            }

            @Override
            public void OnLoginSuccess() {
                // Subscribes again after a login, because both requests carry the current user's
                // authID.
                register();
            }

            @Override
            public void OnLoginFail() {
            }

            @Override
            public void OnListenerStoped() {
            }

            @Override
            public void OnListenerStarted() {
            }

            @Override
            public void OnException(String message) {
                Logger.e("OnException on connectionStateListener : " + message);
            }

            @Override
            public void OnDisconnected() {
            }

            @Override
            public void OnDataReceived(String data) {
                // The comparison ignores case; every other payload goes to
                // DataDispatcher.processData.
                if (!"CACK".equalsIgnoreCase(data)) {
                    DataDispatcher.processData(data);
                }
            }

            @Override
            public void OnConnectionTry(int attemptCount) {
            }

            @Override
            public void OnConnectionLost() {
            }

            @Override
            public void OnConnected() {
            }
        };
        InterraData.connector.registerListener(mConnectionStateListener);
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        // When the connector is down, the listener is registered again and publishDisconnected is
        // called so listeners see the disconnected state; the exitConnection flag is set on every
        // resume.
        if (!InterraData.connector.isConnected()) {
            // Disconnected
            Logger.e("Connector Not Connected");
            InterraData.connector.registerListener(mConnectionStateListener);
            InterraData.connector.publishDisconnected();
        }
        RootTabsActivity.exitConnection = true;
        super.onResume();

    }

    @Override
    public void onPause() {
        // unregister runs before finish so the unsubscribe request goes out while the activity
        // still exists; pausing this fragment always closes its whole activity.
        unregister();
        getActivity().finish();
        super.onPause();
    }

    @Override
    public void onDetach() {
        InterraData.connector.unregisterListener(mConnectionStateListener);
        super.onDetach();
    }

    /**
     * Back navigation is left to the activity's own back handling.
     */
    private void returnToParentFragment() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.root_ac_tabs_fragment, container, false);

        btnBatchLight = (ImageButton) rootView.findViewById(R.id.btnBatchLight);

        // With no location there is nothing to act on, so the batch button is hidden.
        if (locationId == 0) btnBatchLight.setVisibility(View.GONE);

        btnBatchLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Opens a new LocationDetailActivity with location data 0 and item KLIMA; any
                    // Throwable is logged and printed, not passed on.
                    Intent intent = new Intent(getActivity(), LocationDetailActivity.class);
                    intent.putExtra(LocationDetailActivity.LOCATIONDATA, 0);
                    intent.putExtra(LocationDetailActivity.LOCATIONITEM, LocationItem.KLIMA);
                    getActivity().startActivity(intent);

                } catch (Throwable e) {
                    Logger.e("Error:" + e.toString());
                    e.printStackTrace();
                }
            }
        });

        title = (android.widget.TextView) rootView.findViewById(R.id.pageTitle);
        // The title is set only when locationId is non-zero, which is also the only case where
        // location was looked up.
        if (locationId != 0)
            title.setText(InterraData.getLangName(location.langID, location.Name));
        setBackButton(rootView);

        initUI(rootView);

        // Called after initUI so the refresh callback normally finds the adapter; the null check
        // in the callback covers refreshes that arrive earlier.
        register();

        return rootView;
    }


    private void initUI(View v) {
        tabs = (CustomTabPager) v.findViewById(R.id.tabs);
        tabs.setTextSize((int) (SmartHomeApplication.getInstance().getResources().getDimension(R.dimen.title_text_size)));

        pager = (ViewPager) v.findViewById(R.id.rootTabPager);
        mFragmentManager = getActivity().getSupportFragmentManager();
        // The adapter gets the activity's fragment manager and the location id, and the pager then
        // shows the pages it supplies.
        adapter = new ACTabAdapter(mFragmentManager, this.getActivity(), locationId);


        // The page transformer is only applied on Honeycomb or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            pager.setPageTransformer(true, new ZoomOutPageTransformer());
        }

        // Keeps up to 8 pages on each side of the current one alive instead of recreating them.
        pager.setOffscreenPageLimit(8);
        pager.setAdapter(adapter);

        // Converts 4 dp to pixels for the current display, for example 8 px at density 2.0.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        pager.setPageMargin(pageMargin);


        tabs.setIndicatorColor(getResources().getColor(R.color.date_text_color));
        // An alpha of 60 out of 255 keeps the indicator mostly transparent.
        tabs.setIndicatorAlpha((short) 60);
        tabs.setTabContainerBackground(R.drawable.tab_bg);
        tabs.setShouldExpand(true);

        tabs.setViewPager(pager);
    }


    public void setBackButton(View parent) {
        ImageButton btnBack = (ImageButton) parent.findViewById(R.id.btnBackLight);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Navigation happens in onAnimationEnd, so the back action waits until the button
                // animation finishes.
                Animation animation = AnimationUtils.loadAnimation(SmartHomeApplication
                        .getInstance(), R.anim.animation_backbutton);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        returnToParentFragment();
                    }
                });
                v.startAnimation(animation);

            }
        });
    }

    private void register() {
        if (InterraData.DRC != null) {
            pageRefresher = new DeviceRefreshController.RefresherThreadContainer(new DeviceRefreshController.RefresherThreadContainer.OnRefreshActivateListener() {
                @Override
                public void onRefresh(Collection<Integer> deviceIdList) {

                    // The refresh callback posts to the UI thread because
                    // adapter.refreshCurrentFragments touches views.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null)
                                adapter.refreshCurrentFragments();
                        }
                    });
                }
            }, 100);
            // Registered under the pair locationId and 4; unregister removes the thread with the
            // same pair, so the two must stay in step.
            InterraData.DRC.registerRefreshThread(pageRefresher, locationId, 4);
        }

        // Subscribe request: type 19 with the FEEDBACK_AIR_CONDITION flag set to true for this
        // location; unregister sends the same request with false.
        registerForStatusRequest = new BaseRequestContainerModel<>();
        registerForStatusRequest.data = null;
        registerForStatusRequest.meta = new BaseRequestContainerModel.Meta();
        registerForStatusRequest.meta.requestType = 19;
        registerForStatusRequest.meta.authID = UserSettings.currentUser.authID;
        registerForStatusRequest.meta.flags = new ArrayList<>();
        registerForStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_AIR_CONDITION.getFlagID(), true, locationId));

        // Sent before the status query, so the subscribe request goes out first.
        InterraData.sendBlockingRequestModel(registerForStatusRequest);

        lastStatusRequest = new BaseRequestContainerModel<>();
        lastStatusRequest.data = new GetCurrentLocationObjectStatusModel();
        // The id is sent as a string, for example location 12 becomes "12".
        lastStatusRequest.data.id = "" + locationId;
        lastStatusRequest.data.objectType = "4";
        lastStatusRequest.meta = new BaseRequestContainerModel.Meta();
        lastStatusRequest.meta.requestType = 20;
        lastStatusRequest.meta.authID = UserSettings.currentUser.authID;

        InterraData.sendBlockingRequestModel(lastStatusRequest);
    }

    /**
     * Mirrors register: removes the refresh thread by the same key and sends request type 19 with
     * the flag set to false; it leaves pageRefresher and lastStatusRequest unchanged.
     */
    private void unregister() {
        if (InterraData.DRC != null) {
            InterraData.DRC.unregisterRefreshThread(locationId, 4);
        }
        unregisterForStatusRequest = new BaseRequestContainerModel<>();

        unregisterForStatusRequest.data = null;
        unregisterForStatusRequest.meta = new BaseRequestContainerModel.Meta();
        unregisterForStatusRequest.meta.requestType = 19;
        unregisterForStatusRequest.meta.authID = UserSettings.currentUser.authID;
        unregisterForStatusRequest.meta.flags = new ArrayList<>();
        unregisterForStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_AIR_CONDITION.getFlagID(), false, locationId));
        InterraData.sendBlockingRequestModel(unregisterForStatusRequest);
    }
}

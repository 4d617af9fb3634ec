/*
 * Shows the devices of object type 5 for one location, or for every location when the id is 0, in
 * an animated list, and keeps them current through a server subscription. newInstance stores the
 * location id and its Locations entry in static fields, and every instance reads them from there.
 * onAttach registers a connection listener that passes incoming data to DataDispatcher and calls
 * register after a login. onResume starts LoadGeneralTask, which builds the adapter in the
 * background and then subscribes if the fragment is still resumed. onPause unsubscribes and
 * finishes the host activity. The batch menu sends open-all and close-all requests for this
 * location or for all locations.
 */
package com.zenmevik.mobile.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.comparators.DeviceViewOrderComparator;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.models.LocationGroup;
import com.zenmevik.commonlibrary.models.Locations;
import com.zenmevik.commonlibrary.models.ObjectTypeGroup;
import com.zenmevik.commonlibrary.utils.DeviceRefreshController;
import com.zenmevik.core.enums.SubscriptionFlags;
import com.zenmevik.core.models.BaseRequestContainerModel;
import com.zenmevik.core.requests.models.AllOpenCloseRequestModel;
import com.zenmevik.core.requests.models.GetCurrentLocationObjectStatusModel;
import com.zenmevik.core.utils.ClientConnector;
import com.zenmevik.lib.twotoasters.jazzylistview.JazzyListView;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.UserSettings;
import com.zenmevik.mobile.activities.LocationDetailActivity;
import com.zenmevik.mobile.activities.RootTabsActivity;
import com.zenmevik.mobile.adapters.GeneralAdapter;
import com.zenmevik.mobile.data.DataDispatcher;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.utils.SettingsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SmartHomeFragmentGeneral extends BaseLocationItemFragment {


    /**
     * Holds the instance most recently built by newInstance, which also hands it to the
     * LocationDetailActivity.
     */
    static SmartHomeFragmentGeneral fragment = null;

    /**
     * Static, so each call to newInstance overwrites it for every instance. getLocationData treats
     * 0 as "all locations", and the requests below send it as a decimal string.
     */
    private static int locationId;
    private static Locations location;
    private JazzyListView list;
    private GeneralAdapter adapter;

    private TextView title;

    /**
     * Created in register. unregister removes it from DRC by the same key (locationId and type 5),
     * not by reference.
     */
    private DeviceRefreshController.RefresherThreadContainer pageRefresher;
    /**
     * Each of these request containers is rebuilt on every register or unregister call. The fields
     * only keep the last one sent.
     */
    private BaseRequestContainerModel<GetCurrentLocationObjectStatusModel> lastStatusRequest;
    private BaseRequestContainerModel<Object> registerForStatusRequest;
    private BaseRequestContainerModel<Object> unregisterForStatusRequest;

    /**
     * Created in onAttach and registered with the shared connector. onDetach removes it, so
     * callbacks stop once the fragment detaches.
     */
    private ClientConnector.ConnectionStateListener mConnectionStateListener;

    /**
     * The arguments bundle stays empty because the state lives in the static fields. onCreateView
     * dereferences location, so InterraData.locationsAll must hold an entry for LocationId before
     * the view is built.
     */
    public static SmartHomeFragmentGeneral newInstance(LocationDetailActivity act, String title, int LocationId) {
        fragment = new SmartHomeFragmentGeneral();
        act.fragment = fragment;

        locationId = LocationId;
        Bundle args = new Bundle();
        fragment.setArguments(args);

        location = InterraData.locationsAll.get(locationId);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Of these callbacks, only login success, exceptions and received data do anything. The
        // rest are empty.
        mConnectionStateListener = new ClientConnector.ConnectionStateListener() {

            @Override
            public void OnRequestTypeReceived(int requestType) {

            }

            @Override
            public void OnLoginSuccess() {
                // Each successful login runs register again, which resends the subscribe request
                // and the status query.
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
            public void OnException(String exception) {
                Logger.e("OnException on connectionStateListener : " + exception);
            }

            @Override
            public void OnDisconnected() {

            }

            @Override
            public void OnDataReceived(String data) {
                // Payloads equal to "CACK", compared without regard to case, are dropped. Any
                // other string goes to DataDispatcher.processData.
                if (!"CACK".equalsIgnoreCase(data))
                    DataDispatcher.processData(data);
                return;
            }

            @Override
            public void OnConnectionTry(int attemptCount) {

            }

            @Override
            public void OnConnected() {

            }

            @Override
            public void OnConnectionLost() {

            }
        };
        // The listener is registered here, before the fragment resumes, so a login that completes
        // while the page is loading still reaches register.
        InterraData.connector.registerListener(mConnectionStateListener);
        super.onAttach(getActivity());
    }

    @Override
    public void onResume() {
        // The device list loads asynchronously. register is not called here; it runs from
        // LoadGeneralTask.onPostExecute once devices exist.
        setData();
        if (!InterraData.connector.isConnected()) {
            Logger.e("Connector Not Connected");
            // When the connector is down, the listener is handed to it again before
            // publishDisconnected is called, so this page receives the resulting connection
            // events.
            InterraData.connector.registerListener(mConnectionStateListener);
            InterraData.connector.publishDisconnected();
        }
        RootTabsActivity.exitConnection = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        // The unsubscribe request is sent with a blocking call before the activity is finished.
        // Pausing this page therefore always closes its activity.
        unregister();
        getActivity().finish();
        super.onPause();
    }

    @Override
    public void onDetach() {
        // Pairs with the registerListener call in onAttach.
        InterraData.connector.unregisterListener(mConnectionStateListener);
        super.onDetach();
    }

    /**
     * Called only from the end of the back-button animation, so navigation waits until the
     * animation has played.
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
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.general_fragment, container, false);
        title = (TextView) rootView.findViewById(R.id.pageTitle);
        list = (JazzyListView) rootView.findViewById(R.id.genelList);
        list.setTransitionEffect(SettingsUtils.getListAnimation());
        // The title is resolved from the location's language id and name through
        // InterraData.getLangName.
        title.setText(InterraData.getLangName(location.langID, location.Name));
        setAllOpenClose(rootView);
        setBackButton(rootView);
        return rootView;
    }

    /**
     * The batch menu views and animations are inherited fields. This method binds them to the
     * "General" layout ids and wires the open/close toggle and the four bulk-action buttons.
     */
    public void setAllOpenClose(View parent) {
        batchList = (LinearLayout) parent.findViewById(R.id.batchListGeneral);
        btnBatchMenu = (ImageButton) parent.findViewById(R.id.btnBatchGeneral);
        btnAllOpen = (Button) parent.findViewById(R.id.btnAllOpenGeneral);
        btnAllClose = (Button) parent.findViewById(R.id.btnAllCloseGeneral);
        btnAllOpenAll = (Button) parent.findViewById(R.id.btnAllOpenAllGeneral);
        btnAllCloseAll = (Button) parent.findViewById(R.id.btnAllCloseAllGeneral);

        closeBatchMenuAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_batch_window_exit);
        openBatchMenuAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_batch_window_enter);

        // The exit animation hides the menu only when it ends, so it stays visible while sliding
        // out.
        closeBatchMenuAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                batchList.setVisibility(View.INVISIBLE);
            }
        });

        // The enter animation makes the menu visible at its start, so the slide-in can be seen.
        openBatchMenuAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                batchList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        btnBatchMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only INVISIBLE opens the menu. VISIBLE, or GONE, closes it.
                if (batchList.getVisibility() == View.INVISIBLE)
                    SmartHomeFragmentGeneral.this.openBatchMenu();
                else
                    SmartHomeFragmentGeneral.this.closeBatchMenu();
            }
        });
        btnAllOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOpenCloseRequestModel request = new AllOpenCloseRequestModel();
                // The open buttons send actionType "1" and the close buttons send "2". objectType
                // "5" is the same type that getLocationData reads.
                request.actionType = "1";

                // The current location as a decimal string. For example, locationId 12 gives "12".
                request.id = locationId + "";
                request.objectType = "5";

                InterraData.sendNonBlockingAllOpenCloseRequest(request);

                closeBatchMenu();
            }
        });
        btnAllClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOpenCloseRequestModel request = new AllOpenCloseRequestModel();
                request.actionType = "2";
                request.id = locationId + "";
                request.objectType = "5";
                InterraData.sendNonBlockingAllOpenCloseRequest(request);
                closeBatchMenu();
            }
        });
        // Id "0" addresses all locations
        btnAllOpenAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOpenCloseRequestModel request = new AllOpenCloseRequestModel();
                request.actionType = "1";
                request.id = "0";
                request.objectType = "5";
                InterraData.sendNonBlockingAllOpenCloseRequest(request);
                closeBatchMenu();
            }
        });
        btnAllCloseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOpenCloseRequestModel request = new AllOpenCloseRequestModel();
                request.actionType = "2";
                request.id = "0";
                request.objectType = "5";
                InterraData.sendNonBlockingAllOpenCloseRequest(request);
                closeBatchMenu();
            }
        });


    }

    /**
     * Returns a fresh ArrayList, so the in-place sort in LoadGeneralTask does not reorder the
     * shared maps. It returns null when the location or its type-5 group is missing, and an empty
     * list when the group has no devices; LoadGeneralTask treats both as "nothing to show".
     */
    private List<DeviceModel> getLocationData(int locationID) {

        List<DeviceModel> general = null;
        if (locationID == 0) {
            // With id 0, the devices come from the global index keyed by object type rather than
            // from one location.
            ObjectTypeGroup objectTypeGroup = InterraData.deviceHashWithObjectType.get(5);
            if (objectTypeGroup != null)
                general = new ArrayList<DeviceModel>(objectTypeGroup.dataHash.values());
        } else {
            LocationGroup locGroup = InterraData.deviceHashWithLocationId.get(locationID);
            ObjectTypeGroup locationObjectTypeGroup = locGroup != null ? locGroup.dataHash.get(5) : null;
            if (locationObjectTypeGroup != null)
                general = new ArrayList<DeviceModel>(locationObjectTypeGroup.dataHash.values());
        }

        return general;
    }

    /**
     * Arms the local refresher, then subscribes for FEEDBACK_GENERAL on this location and asks for
     * the current status of its type-5 objects. Both requests use the blocking send, so the
     * subscription (type 19) goes out before the status query (type 20).
     */
    private void register() {
        if (InterraData.DRC != null) {

            // The listener runs off the UI thread, so it posts notifyDataSetChanged to the UI
            // thread, where Android requires adapter updates. A null adapter means no list has
            // been loaded yet.
            pageRefresher = new DeviceRefreshController.RefresherThreadContainer(
                    new DeviceRefreshController.RefresherThreadContainer.OnRefreshActivateListener() {

                        @Override
                        public void onRefresh(Collection<Integer> deviceIdList) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adapter != null)
                                        adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }, 100);
            InterraData.DRC.registerRefreshThread(pageRefresher, locationId, 5);
        }

        registerForStatusRequest = new BaseRequestContainerModel<Object>();
        registerForStatusRequest.data = null;
        registerForStatusRequest.meta = new BaseRequestContainerModel.Meta();
        registerForStatusRequest.meta.requestType = 19;
        registerForStatusRequest.meta.authID = UserSettings.currentUser.authID;
        registerForStatusRequest.meta.flags = new ArrayList<SubscriptionFlags.Flag>();
        // The flag value true subscribes. unregister sends the same flag with false.
        registerForStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_GENERAL.getFlagID(), true, locationId));

        InterraData.sendBlockingRequestModel(registerForStatusRequest);

        lastStatusRequest = new BaseRequestContainerModel<GetCurrentLocationObjectStatusModel>();
        lastStatusRequest.data = new GetCurrentLocationObjectStatusModel();
        lastStatusRequest.data.id = "" + locationId;
        lastStatusRequest.data.objectType = "5";
        lastStatusRequest.meta = new BaseRequestContainerModel.Meta();
        lastStatusRequest.meta.requestType = 20;
        lastStatusRequest.meta.authID = UserSettings.currentUser.authID;

        InterraData.sendBlockingRequestModel(lastStatusRequest);
    }

    /**
     * Mirrors register: it removes the refresher registered for locationId and type 5, then sends
     * request type 19 with the FEEDBACK_GENERAL flag set to false.
     */
    private void unregister() {
        if (InterraData.DRC != null) {
            InterraData.DRC.unregisterRefreshThread(locationId, 5);
        }

        unregisterForStatusRequest = new BaseRequestContainerModel<Object>();
        unregisterForStatusRequest.data = null;
        unregisterForStatusRequest.meta = new BaseRequestContainerModel.Meta();
        unregisterForStatusRequest.meta.requestType = 19;
        unregisterForStatusRequest.meta.authID = UserSettings.currentUser.authID;
        unregisterForStatusRequest.meta.flags = new ArrayList<SubscriptionFlags.Flag>();
        unregisterForStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_GENERAL.getFlagID(), false, locationId));

        InterraData.sendBlockingRequestModel(unregisterForStatusRequest);
    }

    private void setData() {
        new LoadGeneralTask().execute();
    }

    public void setBackButton(View parent) {
        ImageButton btnBack = (ImageButton) parent.findViewById(R.id.btnBackGeneral);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loaded with the application context. The page is left only in onAnimationEnd, so
                // a tap always plays the animation first.
                final Animation animation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance(), R.anim.animation_backbutton);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        SmartHomeFragmentGeneral.this.returnToParentFragment();
                    }

                });

                v.startAnimation(animation);
            }
        });
    }

    /**
     * The String params and progress are unused. A null result means no devices were found, and ""
     * means the adapter was built.
     */
    public class LoadGeneralTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // The loading indicator starts before the background work and is stopped in
            // onPostExecute whatever the result.
            SmartHomeApplication.getInstance().startLoading(SmartHomeFragmentGeneral.this.getActivity());
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            List<DeviceModel> devices = getLocationData(locationId);
            if (devices == null || devices.size() == 0)
                return null;

            // Sorts the copied list in place by DeviceViewOrderComparator before it is handed to
            // the adapter.
            Collections.sort(devices, new DeviceViewOrderComparator());

            adapter = new GeneralAdapter(getActivity(), devices);
            try {
                // A fixed 500 ms pause before the result is returned. An interruption is only
                // logged, and the load still returns "".
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Logger.e("Error: " + e);
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            SmartHomeApplication.getInstance().stopLoading();
            if (result != null) {
                // Subscribes only while the fragment is resumed. If onPause has already sent the
                // unsubscribe, registering here would open a subscription again that nothing would
                // close.
                if (isResumed())
                    register();
                // The adapter is attached only when devices were found. With a null result the
                // list keeps whatever adapter it had, possibly none.
                list.setAdapter(adapter);
            }
            super.onPostExecute(result);
        }
    }
}

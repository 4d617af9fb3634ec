/*
 * Shows the lighting devices of one location, or of every location when the id is 0, in an
 * animated list, and keeps them current while the page is visible. newInstance stores the location
 * id and model in static fields, and every later step reads them. onResume starts LoadLightsTask,
 * which builds the adapter off the UI thread; its onPostExecute then calls register, which starts
 * a device refresh thread, subscribes to light feedback and asks for the current status. onPause
 * undoes the refresh and the subscription and finishes the hosting activity. A connector listener,
 * added in onAttach and removed in onDetach, passes incoming data to DataDispatcher and calls
 * register again after each login success.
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
import com.zenmevik.mobile.adapters.LigthsAdapter;
import com.zenmevik.mobile.data.DataDispatcher;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.utils.SettingsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SmartHomeFragmentLighting extends BaseLocationItemFragment {

    /**
     * Static, so every instance shares it, and each call to newInstance replaces it; onCreateView
     * reads its langID and Name for the page title.
     */
    private static Locations location;

    private TextView title;
    private JazzyListView list;

    private LigthsAdapter adapter;

    private BaseRequestContainerModel<Object> registerForStatusRequest;
    private BaseRequestContainerModel<Object> unregisterForStatusRequest;

    private BaseRequestContainerModel<GetCurrentLocationObjectStatusModel> lastStatusRequest;

    private ImageButton btnBatchMenu;
    private Button btnAllOpen, btnAllClose, btnAllOpenAllLight, btnAllCloseAllLight;

    private ClientConnector.ConnectionStateListener mConnectionStateListener;

    /**
     * Static and shared like location; 0 makes getLocationData read every location and is also the
     * id the all-lights batch requests send.
     */
    static private int locationId;
    /**
     * Holds the most recently created instance.
     */
    static SmartHomeFragmentLighting fragment = null;

    private DeviceRefreshController.RefresherThreadContainer pageRefresher;

    /**
     * The Bundle stays empty, so the location reaches the fragment only through the static fields.
     * The hosting activity's fragment field and the static fragment both point at the new
     * instance.
     */
    public static SmartHomeFragmentLighting newInstance(LocationDetailActivity act, String title, int LocationId) {
        fragment = new SmartHomeFragmentLighting();
        act.fragment = fragment;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        locationId = LocationId;
        location = InterraData.locationsAll.get(locationId);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Only OnDataReceived, OnLoginSuccess and OnException do anything; the other callbacks are
        // empty.
        mConnectionStateListener = new ClientConnector.ConnectionStateListener() {

            @Override
            public void OnDisconnected() {
            }

            @Override
            public void OnDataReceived(String data) {
                // A reply equal to "CACK", ignoring case, is dropped; any other text goes to
                // DataDispatcher.processData.
                if (!"CACK".equalsIgnoreCase(data)) {
                    DataDispatcher.processData(data);
                }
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
                // Subscribing again after a login restores the refresh thread and the light
                // feedback subscription for this location.
                register();
            }

            @Override
            public void OnLoginFail() {
            }

            @Override
            public void OnRequestTypeReceived(int requestType) {

            }

            @Override
            public void OnException(String exceptionMessage) {
                Logger.e("OnException on connectionStateListener : " + exceptionMessage);
            }
        };

        // The listener is removed only in onDetach, so it keeps getting data while the page is
        // paused.
        InterraData.connector.registerListener(mConnectionStateListener);
        super.onAttach(getActivity());
    }

    @Override
    public void onResume() {
        setData();
        // When the connector is not connected, the listener is registered a second time and the
        // connector is told to publish its disconnected state.
        if (!InterraData.connector.isConnected()) {
            Logger.e("Connector Not Connected");
            InterraData.connector.registerListener(mConnectionStateListener);
            InterraData.connector.publishDisconnected();
        }
        RootTabsActivity.exitConnection = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        // The feedback subscription is cancelled before the activity finishes, so leaving the page
        // also closes the location detail activity.
        unregister();
        getActivity().finish();
        super.onPause();
    }

    @Override
    public void onDetach() {
        InterraData.connector.unregisterListener(mConnectionStateListener);
        super.onDetach();
    }

    private void returnToParentFragment() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lighting_fragment, container,
                false);

        title = (TextView) rootView.findViewById(R.id.pageTitle);
        // On the first creation adapter is usually still null, because LoadLightsTask sets it
        // later; onPostExecute attaches it again.
        list = (JazzyListView) rootView.findViewById(R.id.aydinlatmaList);
        title.setText(InterraData.getLangName(location.langID, location.Name));
        list.setAdapter(adapter);
        list.setTransitionEffect(SettingsUtils.getListAnimation());
        setAllOpenClose(rootView);
        setBackButton(rootView);
        return rootView;
    }

    public void setAllOpenClose(View parent) {
        // batchList and both animations are not declared here, so they are fields of the
        // superclass, which also provides openBatchMenu and closeBatchMenu.
        batchList = (LinearLayout) parent.findViewById(R.id.batchListLight);
        btnBatchMenu = (ImageButton) parent.findViewById(R.id.btnBatchLight);
        btnAllOpen = (Button) parent.findViewById(R.id.btnAllOpenLight);
        btnAllClose = (Button) parent.findViewById(R.id.btnAllCloseLight);
        btnAllOpenAllLight = (Button) parent.findViewById(R.id.btnAllOpenAllLight);
        btnAllCloseAllLight = (Button) parent.findViewById(R.id.btnAllCloseAllLight);

        closeBatchMenuAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.animation_batch_window_exit);
        openBatchMenuAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.animation_batch_window_enter);

        // The exit animation hides the menu only when it ends, and the enter animation shows it as
        // soon as it starts, so the menu stays visible while either one plays.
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

                // Only INVISIBLE counts as closed; any other visibility, GONE included, makes the
                // button close the menu.
                if (batchList.getVisibility() == View.INVISIBLE) {
                    openBatchMenu();
                } else {
                    closeBatchMenu();
                }
            }
        });

        btnAllOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btnAllOpen sends actionType "1" and btnAllClose sends "2". Both use this
                // location's id and object type "1", the type getLocationData and the refresh
                // thread use.
                AllOpenCloseRequestModel request = new AllOpenCloseRequestModel();
                request.actionType = "1";
                // For example, locationId 12 becomes the id "12".
                request.id = "" + locationId;
                request.objectType = "1";
                InterraData.sendNonBlockingAllOpenCloseRequest(request);
                closeBatchMenu();
            }
        });

        btnAllClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOpenCloseRequestModel request = new AllOpenCloseRequestModel();
                request.actionType = "2";
                request.id = "" + locationId;
                request.objectType = "1";
                InterraData.sendNonBlockingAllOpenCloseRequest(request);
                closeBatchMenu();
            }
        });

        btnAllOpenAllLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOpenCloseRequestModel request = new AllOpenCloseRequestModel();
                request.actionType = "1";
                // Id "0" is the value getLocationData treats as every location, so these two
                // buttons act on lights everywhere and not only on this page.
                request.id = "0";
                request.objectType = "1";
                InterraData.sendNonBlockingAllOpenCloseRequest(request);
                closeBatchMenu();
            }
        });

        btnAllCloseAllLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOpenCloseRequestModel request = new AllOpenCloseRequestModel();
                request.actionType = "2";
                request.id = "0";
                request.objectType = "1";
                InterraData.sendNonBlockingAllOpenCloseRequest(request);
                closeBatchMenu();
            }
        });
    }

    /**
     * Id 0 returns every device of object type 1 across locations. Any other id reads the type-1
     * group of its entry in deviceHashWithLocationId. A missing group or entry gives null. Returns
     * a new list, so sorting it leaves the hash maps as they are.
     */
    private List<DeviceModel> getLocationData(int locationID) {
        if (locationID == 0) {
            List<DeviceModel> devices;
            ObjectTypeGroup objectTypeGroup = InterraData.deviceHashWithObjectType.get(1);
            devices = objectTypeGroup != null ? new ArrayList<DeviceModel>(objectTypeGroup.dataHash.values()) : null;
            return devices;
        } else {
            List<DeviceModel> devices;
            // Example: id 7 looks up deviceHashWithLocationId.get(7), then the group stored under
            // key 1 in its dataHash.
            LocationGroup locGroup = InterraData.deviceHashWithLocationId.get(locationID);
            ObjectTypeGroup objectTypeGroup = locGroup != null ? locGroup.dataHash.get(1) : null;
            devices = objectTypeGroup != null ? new ArrayList<DeviceModel>(objectTypeGroup.dataHash.values()) : null;
            return devices;
        }
    }

    /**
     * Runs from OnLoginSuccess and after each successful load while resumed. Each call builds a
     * new refresher and sends both requests again.
     */
    private void register() {

//        register refreshing

        if (InterraData.DRC != null) {
            // The callback may run off the UI thread, so it only posts notifyDataSetChanged to the
            // UI thread and skips the call while no adapter exists. The constructor also receives
            // the value 100.
            pageRefresher = new DeviceRefreshController.RefresherThreadContainer(new DeviceRefreshController.RefresherThreadContainer.OnRefreshActivateListener() {

                @Override
                public void onRefresh(Collection<Integer> deviceIdList) {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }, 100);

            // Registered under the pair (locationId, 1); unregister removes it with the same pair,
            // so the two must stay in step.
            InterraData.DRC.registerRefreshThread(pageRefresher, locationId, 1);
        }

//        register for status

        registerForStatusRequest = new BaseRequestContainerModel<Object>();
        registerForStatusRequest.data = null;
        registerForStatusRequest.meta = new BaseRequestContainerModel.Meta();
        // Request type 19 with a FEEDBACK_LIGHTS flag set to true subscribes this location.
        // unregister sends the same request with the flag set to false.
        registerForStatusRequest.meta.requestType = 19;
        registerForStatusRequest.meta.authID = UserSettings.currentUser.authID;
        registerForStatusRequest.meta.flags = new ArrayList<SubscriptionFlags.Flag>();
        registerForStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_LIGHTS.getFlagID(), true, locationId));
        InterraData.sendBlockingRequestModel(registerForStatusRequest);

//        send last status request

        lastStatusRequest = new BaseRequestContainerModel<GetCurrentLocationObjectStatusModel>();
        lastStatusRequest.data = new GetCurrentLocationObjectStatusModel();
        lastStatusRequest.data.id = "" + locationId;
        lastStatusRequest.data.objectType = "1";
        lastStatusRequest.meta = new BaseRequestContainerModel.Meta();
        lastStatusRequest.meta.requestType = 20;
        lastStatusRequest.meta.authID = UserSettings.currentUser.authID;
        InterraData.sendBlockingRequestModel(lastStatusRequest);
    }

    private void unregister() {

//        unregister refreshing

        if (InterraData.DRC != null) {
            // A refresh thread is removed only when one could have been registered, which needs a
            // non-null DRC.
            InterraData.DRC.unregisterRefreshThread(locationId, 1);
        }

//        unregister for status

        unregisterForStatusRequest = new BaseRequestContainerModel<Object>();
        unregisterForStatusRequest.data = null;
        unregisterForStatusRequest.meta = new BaseRequestContainerModel.Meta();
        unregisterForStatusRequest.meta.requestType = 19;
        unregisterForStatusRequest.meta.authID = UserSettings.currentUser.authID;
        unregisterForStatusRequest.meta.flags = new ArrayList<SubscriptionFlags.Flag>();
        unregisterForStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_LIGHTS.getFlagID(), false, locationId));
        InterraData.sendBlockingRequestModel(unregisterForStatusRequest);
    }

    private void setData() {
        // A new task runs on each resume, so every return to the page reloads the list and
        // subscribes again.
        LoadLightsTask loadLightsTask = new LoadLightsTask();
        loadLightsTask.execute();
    }

    public class LoadLightsTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // The loading indicator started here is stopped in onPostExecute, whatever the result.
            SmartHomeApplication.getInstance().startLoading(getActivity());
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            String resp = null;

            // A null or empty list returns null, which tells onPostExecute to skip register and
            // leave the current adapter in place.
            List<DeviceModel> devices = getLocationData(locationId);
            if (devices == null || devices.size() == 0) {
                return resp;
            }
            // The sort works on the copy made by getLocationData, so the maps in InterraData keep
            // their order.
            Collections.sort(devices, new DeviceViewOrderComparator());
            // The adapter field is set here, on the background thread; the list gets it only in
            // onPostExecute.
            adapter = new LigthsAdapter(getActivity(), devices);
            try {
                // Pauses the background thread for 500 ms before reporting success; an interrupt
                // is only logged.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Logger.e("Error: " + e);
            }
            // Any non-null result means success; onPostExecute checks only for null.
            resp = "";
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            SmartHomeApplication.getInstance().stopLoading();
            if (result != null) {
                // Not after a pause, which has unsubscribed already; onResume loads again.
                if (isResumed())
                    register();
                list.setAdapter(adapter);
            }
            super.onPostExecute(result);
        }
    }

    public void setBackButton(View parent) {
        ImageButton btnBack = (ImageButton) parent.findViewById(R.id.btnBackLight);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The back navigation waits for the button animation to end;
                // returnToParentFragment then calls the activity's onBackPressed.
                Animation animation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance(), R.anim.animation_backbutton);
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
        TextView title = (TextView) parent.findViewById(R.id.pageTitle);
        // Clears any click listener on the page title, so tapping it does nothing here.
        title.setOnClickListener(null);
    }
}

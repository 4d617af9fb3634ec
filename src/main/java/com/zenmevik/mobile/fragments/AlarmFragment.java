/*
 * Shows every alarm device from InterraData.alarms in a grid, and keeps the server subscription
 * for them open only while the fragment is resumed. onResume rebuilds the grid adapter, then
 * registers a refresher with InterraData.DRC and sends two requests: a subscription with the
 * FEEDBACK_ALARM flag set to true, and a request for the last statuses. onPause removes the
 * refresher and sends the same subscription request with the flag set to false. Refresh callbacks
 * only tell the current adapter to redraw on the UI thread, and the header button opens
 * AlarmDetailActivity for sensors.
 */
package com.zenmevik.mobile.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.comparators.DeviceViewOrderComparator;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.utils.DeviceRefreshController;
import com.zenmevik.core.enums.SubscriptionFlags;
import com.zenmevik.core.models.BaseRequestContainerModel;
import com.zenmevik.core.requests.models.GetCurrentLocationObjectStatusModel;
import com.zenmevik.lib.twotoasters.jazzylistview.JazzyGridView;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.UserSettings;
import com.zenmevik.mobile.activities.AlarmDetailActivity;
import com.zenmevik.mobile.adapters.AlarmGridAdapter;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.interfaces.BaseTabFragment;
import com.zenmevik.mobile.utils.SettingsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class AlarmFragment extends Fragment implements BaseTabFragment
{
    private int iconId;
    private ImageButton btnBatchSensors;
    private String title;
    /**
     * Static, so all instances share it. register and unregister both key the refresher and the
     * subscription flag on it, so it must hold the same value from onResume to the matching
     * onPause.
     */
    private static int locationId = 0;
    private JazzyGridView alarmList;

    /**
     * Replaced on every setData call and null when there are no alarms. The refresh runnable reads
     * it when it runs, not when it is posted.
     */
    AlarmGridAdapter adapter;

    private DeviceRefreshController.RefresherThreadContainer pageRefresher;
    private BaseRequestContainerModel<GetCurrentLocationObjectStatusModel> lastStatusRequest;
    private BaseRequestContainerModel<Object> unregisterForStatusRequest;
    private BaseRequestContainerModel<Object> registerForStatusRequest;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(getActivity());
    }

    @Override
    public void onResume() {
        // setData comes first so the grid shows the alarms as they are now, including changes made
        // while paused, before the subscription requests go out.
        setData();
        register();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Undoes what onResume registered, so each resumed period holds one refresher and one
        // subscription.
        unregister();
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.alarm_fragment, container, false);
        alarmList = (JazzyGridView) rootView.findViewById(R.id.alarmList);
        alarmList.setTransitionEffect(SettingsUtils.getListAnimation());

        btnBatchSensors = (ImageButton) rootView.findViewById(R.id.btnBatchSensors);
        btnBatchSensors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAlarmDetailActivity(getActivity().getString(R.string.Alarm_Sensors));
            }
        });

        return rootView;
    }

    /**
     * The map values are copied into a new list so that sorting never reorders shared data. With
     * no alarms the adapter is cleared, so refresh callbacks see a null adapter and do nothing.
     */
    private void setData() {

        List<DeviceModel> devices = new ArrayList<DeviceModel>(InterraData.alarms.values());
        if (devices.size() != 0) {
            Collections.sort(devices, new DeviceViewOrderComparator());
            adapter = new AlarmGridAdapter(getActivity(), devices);
            alarmList.setAdapter(adapter);
        } else {
            adapter = null;
            alarmList.setAdapter(null);
        }
    }


    private void register() {
        if (InterraData.DRC != null) {
            // The listener does no work itself. notifyDataSetChanged has to run on the UI thread,
            // so the listener posts a runnable through the hosting activity.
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
            // The refresher is keyed by location and the value 7. unregister removes it with the
            // same pair, and the last-status request below uses the same value as its object type.
            InterraData.DRC.registerRefreshThread(pageRefresher, locationId, 7);
        }


        Logger.i("Registering location:" + locationId);

        // Subscription request with no payload, request type 19 and one FEEDBACK_ALARM flag for
        // locationId with its switch set to true. unregister builds the same request with false.
        registerForStatusRequest = new BaseRequestContainerModel<Object>();
        registerForStatusRequest.data = null;
        registerForStatusRequest.meta = new BaseRequestContainerModel.Meta();
        registerForStatusRequest.meta.requestType = 19;
        registerForStatusRequest.meta.authID = UserSettings.currentUser.authID;
        registerForStatusRequest.meta.flags = new ArrayList<>();

        registerForStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_ALARM.getFlagID(), true, locationId));

        InterraData.sendBlockingRequestModel(registerForStatusRequest);

        Logger.i("Requesting last statuses for location: " + locationId);

        lastStatusRequest = new BaseRequestContainerModel<>();
        lastStatusRequest.data = new GetCurrentLocationObjectStatusModel();
        // The id travels as a string, so a locationId of 0 is sent as "0".
        lastStatusRequest.data.id = locationId + "";
        lastStatusRequest.data.objectType = "7";

        lastStatusRequest.meta = new BaseRequestContainerModel.Meta();
        lastStatusRequest.meta.requestType = 20;
        lastStatusRequest.meta.authID = UserSettings.currentUser.authID;

        InterraData.sendBlockingRequestModel(lastStatusRequest);
    }

    /**
     * Unlike register, sends no status request. The refresher removal is skipped when DRC is null,
     * but the unsubscribe request is always sent.
     */
    private void unregister() {
        if (InterraData.DRC != null) {
            InterraData.DRC.unregisterRefreshThread(locationId, 7);
        }

        Logger.i("UnRegistering location:" + locationId);

        unregisterForStatusRequest = new BaseRequestContainerModel<Object>();
        unregisterForStatusRequest.data = null;
        unregisterForStatusRequest.meta = new BaseRequestContainerModel.Meta();
        unregisterForStatusRequest.meta.requestType = 19;
        unregisterForStatusRequest.meta.authID = UserSettings.currentUser.authID;
        unregisterForStatusRequest.meta.flags = new ArrayList<>();

        unregisterForStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_ALARM.getFlagID(), false, locationId));

        InterraData.sendBlockingRequestModel(unregisterForStatusRequest);
    }

    private void startAlarmDetailActivity(String title) {
        try {

            Intent intent = new Intent(getActivity(), AlarmDetailActivity.class);
            intent.putExtra(AlarmDetailActivity.ALARM_TITLE, title);
            // These extras open the sensors list: not a detail view, with alarm id 0.
            intent.putExtra(AlarmDetailActivity.ALARM_DETAIL, false);
            intent.putExtra(AlarmDetailActivity.ALARM_ID, 0);

            getActivity().startActivity(intent);
        } catch (Throwable ex) {
            Logger.e("Error: " + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Icon and title are only stored here; the tab container fills them in through the setters.
     */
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

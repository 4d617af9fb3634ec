/*
 * Shows the devices of one alarm in an animated list, or a general list of alarm sub-devices when
 * the alarm id is 0, with buttons that send activate or deactivate actions after a password check.
 * newInstance stores the alarm id, title and detail mode in static fields, and the later lifecycle
 * callbacks read them from there. On resume a background task sorts the devices into list rows and
 * sets which buttons are visible, and register() hooks the device and alarm refresh callbacks and
 * sends subscription and status requests. On pause unregister() reverses the subscription and the
 * host activity is finished. Refresh callbacks update the devices' "Active" attributes and redraw
 * the list and status icon, while a connection listener held between attach and detach forwards
 * incoming data to the dispatcher.
 */
package com.zenmevik.mobile.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.activitylib.general.OnClickListener2Model;
import com.zenmevik.activitylib.general.OnClickListenerSingle;
import com.zenmevik.commonlibrary.comparators.DeviceViewOrderComparator;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.utils.AlarmRefreshController;
import com.zenmevik.commonlibrary.utils.DeviceRefreshController;
import com.zenmevik.core.enums.SubscriptionFlags;
import com.zenmevik.core.models.BaseRequestContainerModel;
import com.zenmevik.core.requests.models.AlarmProcessRequestModel;
import com.zenmevik.core.requests.models.GetAlarmStatus;
import com.zenmevik.core.requests.models.GetCurrentLocationObjectStatusModel;
import com.zenmevik.core.utils.ClientConnector;
import com.zenmevik.lib.twotoasters.jazzylistview.JazzyListView;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.UserSettings;
import com.zenmevik.mobile.activities.AlarmDetailActivity;
import com.zenmevik.mobile.adapters.AlarmDetailAdapter;
import com.zenmevik.mobile.data.DataDispatcher;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.dialogs.AlertDialogFragment;
import com.zenmevik.mobile.helper.RequestHelper;
import com.zenmevik.mobile.helpers.PasswordFragment;
import com.zenmevik.mobile.interfaces.OnPasswordEnteredListener;
import com.zenmevik.mobile.utils.CustomToast;
import com.zenmevik.mobile.utils.SettingsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Suppresses the NewApi lint check for the class; the getDrawable calls below choose which API to
 * use by checking Build.VERSION.SDK_INT at run time.
 */
@SuppressLint("NewApi")
public class AlarmDetailFragment extends BaseLocationItemFragment {

    /**
     * Most fragment state lives in static fields, so every instance shares it and it outlives any
     * one of them; each call to newInstance overwrites it.
     */
    static AlarmDetailFragment fragment = null;
    public static AlarmDetailActivity activity;
    /**
     * Filled by LoadAlarmTask from either the chosen alarm's subDevices map or
     * InterraData.alarmSubDevices, then split into subDevices and generalDevices.
     */
    public static List<DeviceModel> devices;
    /**
     * Holds the devices with propertyType 7003 or 7004, sorted by DeviceViewOrderComparator; this
     * is the list the adapter shows and the alarm callback updates in place.
     */
    public static List<DeviceModel> subDevices;
    /**
     * Ids of subDevices, which the device refresh callback checks to decide whether the list needs
     * redrawing.
     */
    public static List<Integer> subDevicesIdList;
    public static List<DeviceModel> generalDevices;
    /**
     * Nothing in this class reassigns it, so it stays 0 and every register, unregister and status
     * request is sent for location 0.
     */
    private static int locationId = 0;
    /**
     * Set only by newInstance when the id is non-zero; with id 0 it keeps whatever an earlier call
     * left. refreshAlarmTitleStatus and both action buttons read it.
     */
    public static DeviceModel alarmDevice;
    public static int alarmDeviceId;
    private static String alarm_name;
    private JazzyListView list;
    private TextView title;
    /**
     * Static so that the refresh callbacks, which may fire before LoadAlarmTask finishes, can test
     * it for null before calling notifyDataSetChanged.
     */
    private static AlarmDetailAdapter adapter;
    /**
     * True shows the action buttons and the status icon; false makes onCreateView hide both.
     */
    static Boolean alarmDetail = true;
    private Button alarm_active_button;
    private Button alarm_passive_button;
    private ImageView alarmStatusIcon;
    private LinearLayout buttonLayout;
    /**
     * Created in onCreateView on the main thread, so Runnables posted to it run on the UI thread.
     */
    private Handler handler;
    private AlarmRefreshController.RefresherThreadContainerAlarm alarmRefresher;
    /**
     * Reused for both status requests in register(); only the last one built stays referenced.
     */
    private BaseRequestContainerModel<GetCurrentLocationObjectStatusModel> lastStatusRequest;
    private BaseRequestContainerModel<Object> registerForStatusRequest;
    private BaseRequestContainerModel<Object> unregisterForStatusRequest;
    private DeviceRefreshController.RefresherThreadContainer pageRefresher;
    /**
     * Created in onAttach and removed in onDetach, so incoming data is dispatched only while the
     * fragment is attached.
     */
    private ClientConnector.ConnectionStateListener mConnectionStateListener;

    /**
     * Example: newInstance(act, "Home", true, 12) sets alarmDeviceId to 12 and alarmDevice to
     * InterraData.alarms.get(12). The empty Bundle carries nothing; every parameter goes into a
     * static field, and act.fragment links the activity back to the new fragment.
     */
    public static AlarmDetailFragment newInstance(AlarmDetailActivity act, String title, Boolean isDetail, int alarmDeviceID) {
        fragment = new AlarmDetailFragment();
        activity = act;
        act.fragment = fragment;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        alarm_name = title;
        alarmDetail = isDetail;
        alarmDeviceId = alarmDeviceID;
        if (alarmDeviceId != 0)
            alarmDevice = InterraData.alarms.get(alarmDeviceId);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Only received data, exceptions and connection attempts are acted on; the other callbacks
        // are empty.
        mConnectionStateListener = new ClientConnector.ConnectionStateListener() {
            @Override
            public void OnLoginSuccess() {
            }

            @Override
            public void OnLoginFail() {
            }

            @Override
            public void OnException(String exp) {
                Logger.e("OnException " + exp);
            }

            @Override
            public void OnDisconnected() {
            }

            @Override
            public void OnDataReceived(String data) {
                // Acknowledgement messages equal to "CACK", in any letter case, are dropped; every
                // other payload goes to DataDispatcher.processData.
                if (!"CACK".equalsIgnoreCase(data)) {
                    DataDispatcher.processData(data);
                }
            }

            @Override
            public void OnConnectionTry(int tryCount) {
                Logger.i("OnConnectionTry.");
            }

            @Override
            public void OnConnected() {
                Logger.i("OnConnected.");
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
            public void OnRequestTypeReceived(int requestType) {

            }
        };
        InterraData.connector.registerListener(mConnectionStateListener);

        super.onAttach(getActivity());
    }

    /**
     * Each resume reloads the list in the background and subscribes again, matching the
     * unsubscribe done in onPause.
     */
    @Override
    public void onResume() {
        setData();
        register();

        super.onResume();
    }

    @Override
    public void onPause() {
        //UnRegister page.
        unregister();

        // Finishing the host activity on pause means this screen does not return once it is left.
        getActivity().finish();

        super.onPause();
    }

    @Override
    public void onDetach() {
        InterraData.connector.unregisterListener(mConnectionStateListener);
        super.onDetach();
    }

    private void returnToParentFragment() {
        // Delegates to the host activity's back handling; the back button reaches this only after
        // its animation ends.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.alarm_detail_fragment,
                container, false);

        title = (TextView) rootView.findViewById(R.id.pageTitle);
        buttonLayout = (LinearLayout) rootView.findViewById(R.id.buttonLayout);
        alarm_active_button = (Button) rootView.findViewById(R.id.alarm_active_button);
        alarm_passive_button = (Button) rootView.findViewById(R.id.alarm_passive_button);
        alarmStatusIcon = (ImageView) rootView.findViewById(R.id.alarmStatusIcon);
        handler = new Handler();
        // Non-detail mode hides the buttons' container and the status icon; detail mode leaves the
        // layout as it was inflated.
        if (alarmDetail) {
        } else {
            buttonLayout.setVisibility(View.GONE);
            alarmStatusIcon.setVisibility(View.GONE);
        }
        list = (JazzyListView) rootView.findViewById(R.id.alarmList);
        // The row animation comes from the user's list-animation setting.
        list.setTransitionEffect(SettingsUtils.getListAnimation());
        title.setText(alarm_name);

        alarm_active_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The active button sends action type 3 and the passive button sends 4, each only
                // after the password dialog accepts the entry.
                activateDeactivateAlarm(alarmDevice, 3);
            }
        });
        alarm_passive_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activateDeactivateAlarm(alarmDevice, 4);
            }
        });

        // Falls back to the default size when the layout height cannot be read.
        int size = 80;
        try {
            // Icons are half the button's layout height, so 120 px gives 60; if reading the height
            // throws, size stays at 80.
            Double dSize = alarm_active_button.getLayoutParams().height * 0.5;
            size = dSize.intValue();
        } catch (Exception e) {
            Logger.e("Error on calculating drawable size : " + e);
        }

        try {
            Drawable a, b;
            if (Build.VERSION.SDK_INT >= 22) {
                a = SmartHomeApplication.getInstance().getDrawable(R.drawable.alarm_active);
            } else {
                a = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.alarm_active);
            }
            // setCompoundDrawables uses each drawable's own bounds, so the bounds must be set
            // first or the icon has no size.
            a.setBounds(0, 0, size, size);
            alarm_active_button.setCompoundDrawables(a, null, null, null);

            if (Build.VERSION.SDK_INT >= 22) {
                b = SmartHomeApplication.getInstance().getDrawable(R.drawable.alarm_passive);
            } else {
                b = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.alarm_passive);
            }
            b.setBounds(0, 0, size, size);
            alarm_passive_button.setCompoundDrawables(b, null, null, null);
        } catch (Exception e) {
            Logger.e("Error on setting button drawable : " + e);
        }

        // Sensors mode (id 0) has no alarm device and hides the status icon.
        if (alarmDetail) {
            // refreshAlarmTitleStatus reads alarmDevice, so it is called only in detail mode.
            refreshAlarmTitleStatus();
        }

        setBackButton(rootView);

        return rootView;
    }

    /**
     * Opens a password dialog tagged "alarmPassword", first removing any earlier dialog with that
     * tag so only one is shown; the action is sent only from the dialog's callback.
     */
    public void activateDeactivateAlarm(final DeviceModel alarmDevice, final int actionType) {

        FragmentTransaction ft = getActivity().getSupportFragmentManager()
                .beginTransaction();
        Fragment prev = getActivity().getSupportFragmentManager()
                .findFragmentByTag("alarmPassword");
        if (prev != null) {
            ft.remove(prev);
        }
        // Adding the transaction to the back stack lets back dismiss the dialog by popping it.
        ft.addToBackStack(null);

        PasswordFragment newFragment = PasswordFragment
                .newInstance();
        newFragment
                .setOnPasswordEnteredListener(new OnPasswordEnteredListener() {

                    @Override
                    public void onPasswordEntered(String password) {
                        // The entered text must equal the device's "AlarmPassword" client
                        // attribute exactly, including case.
                        if (alarmDevice.clientAttributes.get("AlarmPassword").equals(password)) {
                            // The id and action are sent as strings, so device 12 with action 3
                            // becomes id "12" and actionType "3"; the request does not block the
                            // UI.
                            AlarmProcessRequestModel apm = new AlarmProcessRequestModel();
                            apm.id = "" + alarmDevice.id;
                            apm.actionType = "" + actionType;
                            InterraData.sendNonBlockingAlarmProcessRequest(apm);
                        } else {
                            // A wrong password only shows a toast, and no request is sent.
                            CustomToast.getInstance().showToastMessage(getActivity(),
                                    getActivity().getString(R.string.wrongAlarmPassword), 20, 0, Gravity.BOTTOM);
                        }
                    }
                });

        newFragment.show(ft, "alarmPassword");

    }

    /**
     * Picks the active or passive icon from alarmDevice's UI state and sets it as the status
     * icon's background. It runs on view creation and whenever a device refresh names
     * alarmDeviceId.
     */
    public void refreshAlarmTitleStatus() {
        Drawable b;
        if (alarmDevice.isActiveUIDeviceModel()) {
            if (Build.VERSION.SDK_INT >= 22) {
                b = SmartHomeApplication.getInstance().getDrawable(R.drawable.alarm_active);
            } else {
                b = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.alarm_active);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 22) {
                b = SmartHomeApplication.getInstance().getDrawable(R.drawable.alarm_passive);
            } else {
                b = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.alarm_passive);
            }
        }

        alarmStatusIcon.setBackground(b);
    }

    /**
     * Hooks the device refresher, then the alarm refresher, then sends three blocking requests: a
     * subscribe (type 19) and two status requests (types 36 and 49). Each refresher is hooked only
     * if its controller exists, but the requests are always sent.
     */
    private void register() {
        if (InterraData.DRC != null) {
            // Device refresh callback: on the UI thread it redraws the list when any changed id
            // belongs to subDevices, and refreshes the status icon when an id equals
            // alarmDeviceId.
            pageRefresher = new DeviceRefreshController.RefresherThreadContainer(new DeviceRefreshController.RefresherThreadContainer.OnRefreshActivateListener() {
                @Override
                public void onRefresh(final Collection<Integer> deviceIdList) {

                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            boolean isNotify = false;
                            for (Integer id : deviceIdList) {
                                // isNotify collects over the whole batch, so the adapter is
                                // notified at most once per batch; ids [5, 9, 12], with 5 and 9 in
                                // subDevicesIdList, still cause only one redraw.
                                if (subDevicesIdList.contains(id))
                                    isNotify = true;
                                if (id == alarmDeviceId) {
                                    // Posting defers the icon refresh until after the current
                                    // batch loop has finished.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshAlarmTitleStatus();
                                        }
                                    });

                                }
                            }
                            if (isNotify && adapter != null)
                                adapter.notifyDataSetChanged();
                        }
                    });
                }
            }, 100);
            InterraData.DRC.registerRefreshThread(pageRefresher, locationId, 7);
        }


        if (InterraData.ARC != null) {
            // Alarm event callback: for each status it takes the matching device from
            // deviceHashWithID, and the event type decides what happens; types other than 1, 2, 6,
            // 7 and 8 are ignored.
            alarmRefresher = new AlarmRefreshController.RefresherThreadContainerAlarm(new AlarmRefreshController.RefresherThreadContainerAlarm.OnRefreshActivateListenerAlarm() {

                @Override
                public void onRefresh(Collection<GetAlarmStatus> collection) {

                    for (GetAlarmStatus mData : collection) {
                        try {
                            final DeviceModel deviceModel = InterraData.deviceHashWithID.get(mData.id);

                            // Type 1 marks the device active, and type 2 below marks it inactive.
                            // The flag is also written to any subDevices entry with the same id,
                            // so the list shows it even if that entry is a separate object, and
                            // the redraw is posted to the UI handler.
                            if (mData.eventType == 1) {
                                deviceModel.clientAttributes.put("Active", "1");
                                for (DeviceModel device : subDevices) {
                                    if (device.id == deviceModel.id) {
                                        device.clientAttributes.put("Active", "1");
                                    }
                                }

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter != null)
                                            adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                            if (mData.eventType == 2) {
                                deviceModel.clientAttributes.put("Active", "0");
                                for (DeviceModel device : subDevices) {
                                    if (device.id == deviceModel.id) {
                                        device.clientAttributes.put("Active", "0");
                                    }
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter != null)
                                            adapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            // Type 6 asks whether to force activation; OK sends a force-activate
                            // request for this device and closes the dialog, while Cancel only
                            // closes it.
                            if (mData.eventType == 6) {
                                AlertDialogFragment newFragment = AlertDialogFragment.newInstance(
                                        getString(R.string.alarm_force_activate_question),
                                        AlertDialogFragment.ICONS.ALARM.getIcon());

                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

                                newFragment.setOkButtonClickListener(new OnClickListener2Model<AlertDialogFragment, DeviceModel>(newFragment, deviceModel) {

                                    @Override
                                    public void onClick(View v) {
                                        // model2 is the DeviceModel handed to
                                        // OnClickListener2Model and model1 is the dialog, so the
                                        // click acts on the device captured for this event.
                                        BaseRequestContainerModel requestModel = RequestHelper.getInstance().getForceAlarmActiveRequestModel(model2.id);
                                        InterraData.sendNonBlockingRequestModel(requestModel);
                                        model1.dismiss();
                                    }
                                });
                                newFragment.setCancelButtonClickListener(new OnClickListenerSingle<AlertDialogFragment>(newFragment) {

                                    @Override
                                    public void onClick(View v) {
                                        model.dismiss();
                                    }
                                });
                                newFragment.show(ft, "alert");
                            }

                            // Types 7 and 8 both show the same already-activated toast on the UI
                            // thread.
                            if (mData.eventType == 7) {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        CustomToast.getInstance().showToastMessage(getActivity(),
                                                getActivity().getString(R.string.alarmCannotActivateAlreadyActivated), 20, 0, Gravity.BOTTOM);
                                    }
                                });
                            }

                            if (mData.eventType == 8) {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        CustomToast.getInstance().showToastMessage(getActivity(),
                                                getActivity().getString(R.string.alarmCannotActivateAlreadyActivated), 20, 0, Gravity.BOTTOM);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // An exception for one status is logged, and the loop goes on with the
                            // next status.
                            Logger.e("Alarm Action Event Problem." + e);
                        }
                    }
                }
            }, 5);
            // The alarm refresher is registered with 0 and 7, the same pair unregister() passes,
            // since locationId is 0.
            InterraData.ARC.registerRefreshThreadAlarm(alarmRefresher, 0, 7);
        }

        Logger.i("Registering location:" + locationId);
        registerForStatusRequest = new BaseRequestContainerModel<>();
        registerForStatusRequest.data = null;
        registerForStatusRequest.meta = new BaseRequestContainerModel.Meta();
        // Type 19 with a FEEDBACK_ALARM flag set to true subscribes this location; unregister()
        // sends the same type with the flag set to false.
        registerForStatusRequest.meta.requestType = 19;
        registerForStatusRequest.meta.authID = UserSettings.currentUser.authID;
        registerForStatusRequest.meta.flags = new ArrayList<>();
        registerForStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_ALARM.getFlagID(), true, locationId));
        InterraData.sendBlockingRequestModel(registerForStatusRequest);
        //send last status request
        Logger.i("Requesting last status for location: " + locationId);

        lastStatusRequest = new BaseRequestContainerModel<>();
        lastStatusRequest.data = new GetCurrentLocationObjectStatusModel();
        lastStatusRequest.data.id = "" + locationId;
        // Both status requests ask for object type "7" at this location. The first also carries
        // the subscription flag; the second sets no flags.
        lastStatusRequest.data.objectType = "7";
        lastStatusRequest.meta = new BaseRequestContainerModel.Meta();
        lastStatusRequest.meta.requestType = 36;
        lastStatusRequest.meta.authID = UserSettings.currentUser.authID;
        lastStatusRequest.meta.flags = new ArrayList<>();
        lastStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_ALARM.getFlagID(), true,
                locationId));
        InterraData.sendBlockingRequestModel(lastStatusRequest);

        lastStatusRequest = new BaseRequestContainerModel<>();
        lastStatusRequest.data = new GetCurrentLocationObjectStatusModel();
        lastStatusRequest.data.id = "" + locationId;
        lastStatusRequest.data.objectType = "7";
        lastStatusRequest.meta = new BaseRequestContainerModel.Meta();
        lastStatusRequest.meta.requestType = 49;
        lastStatusRequest.meta.authID = UserSettings.currentUser.authID;

        InterraData.sendBlockingRequestModel(lastStatusRequest);
    }

    /**
     * Removes both refreshers for location 0 and type 7, then sends the subscription request with
     * its flag set to false; unlike register(), no status requests follow.
     */
    private void unregister() {
        if (InterraData.DRC != null) {
            InterraData.DRC.unregisterRefreshThread(locationId, 7);
        }
        if (InterraData.ARC != null) {
            InterraData.ARC.unregisterRefreshThreadAlarm(locationId, 7);
        }
        //Unregister for status updates.
        Logger.i("UnRegistering location:" + locationId);
        unregisterForStatusRequest = new BaseRequestContainerModel<>();
        unregisterForStatusRequest.data = null;
        unregisterForStatusRequest.meta = new BaseRequestContainerModel.Meta();
        unregisterForStatusRequest.meta.requestType = 19;
        unregisterForStatusRequest.meta.authID = UserSettings.currentUser.authID;
        unregisterForStatusRequest.meta.flags = new ArrayList<>();
        unregisterForStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_ALARM.getFlagID(), false, locationId));
        InterraData.sendBlockingRequestModel(unregisterForStatusRequest);
    }

    private void setData() {
        // Each call starts a new task, and its results land in the static device lists and the
        // adapter.
        new LoadAlarmTask().execute();
    }

    /**
     * Runs under a loading indicator: onPreExecute starts it, doInBackground builds the lists and
     * the adapter, and onPostExecute stops it and attaches the adapter. The returned String is
     * only a signal: null means there are no devices, and "" means the adapter is ready.
     */
    public class LoadAlarmTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            SmartHomeApplication.getInstance().startLoading(getActivity());

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            String empty = null;

            // With a non-zero id the rows come from that alarm's subDevices; with id 0 they come
            // from InterraData.alarmSubDevices. Either source is copied into a new list.
            if (alarmDeviceId != 0)
                devices = new ArrayList<>(InterraData.alarms.get(alarmDeviceId).subDevices.values());
            else
                devices = new ArrayList<>(InterraData.alarmSubDevices);

            subDevices = new ArrayList<>();
            subDevicesIdList = new ArrayList<>();
            generalDevices = new ArrayList<>();
            if (devices == null)
                return empty;
            // An empty source returns null, so onPostExecute stops the loading indicator without
            // setting an adapter.
            if (devices.size() == 0) {

                return empty;
            }

            // Types 7003 and 7004 become list rows. Any other type goes to generalDevices, and
            // 7001 or 7002 also reveals the active or passive button; for example, types [7001,
            // 7003, 7004] show the active button and two rows.
            for (DeviceModel deviceModel : devices) {
                if (deviceModel.propertyType != 7003
                        && deviceModel.propertyType != 7004) {
                    generalDevices.add(deviceModel);
                    if (deviceModel.propertyType == 7001) {
                        // View changes are handed to the UI thread because this loop runs on the
                        // background thread.
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                alarm_active_button.setVisibility(View.VISIBLE);
                            }
                        });
                    } else if (deviceModel.propertyType == 7002) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                alarm_passive_button.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                } else {
                    subDevices.add(deviceModel);
                    subDevicesIdList.add(deviceModel.id);
                }
            }
            Collections.sort(subDevices, new DeviceViewOrderComparator());

            // The adapter is built here but attached to the list only in onPostExecute, on the UI
            // thread.
            adapter = new AlarmDetailAdapter(getActivity(),
                    subDevices);
            try {
                // Keeps the loading indicator up for at least half a second before the list
                // appears; an interruption is logged and loading goes on.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Logger.e("Error : " + e);
            }

            empty = "";
            return empty;
        }

        @Override
        protected void onPostExecute(String string) {
            SmartHomeApplication.getInstance().stopLoading();

            if (string == null) {

            } else {
                // Setting the adapter replaces any adapter set on an earlier resume.
                list.setAdapter(adapter);
            }
            super.onPostExecute(string);
        }
    }

    /**
     * Plays the back-button animation on the pressed view and navigates back only when it ends, so
     * the animation is seen before the screen closes.
     */
    public void setBackButton(View parent) {
        ImageButton btnBack = (ImageButton) parent.findViewById(R.id.btnBackGeneral);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(
                        SmartHomeApplication.getInstance(),
                        R.anim.animation_backbutton);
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

}

/*
 * Shows a form page for one service and sends the filled-in form to the server over the shared
 * connector. newInstance records the service id in both a field and the arguments, and publishes
 * the instance and its activity through static fields. onCreateView reads the id back, builds the
 * page with ServicesHelper.generatePage, and wraps its rows in TotalFormModel. onAttach registers
 * a connection listener that forwards incoming data to DataDispatcher, and onDetach removes it.
 * The send button checks the connection, then either sends the serialized form or reports that
 * rows are incomplete.
 */
package com.zenmevik.mobile.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.zenmevik.core.requests.models.ServiceSendToServerModel;
import com.zenmevik.core.utils.ClientConnector;
import com.zenmevik.core.utils.JSONUtils;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.UserSettings;
import com.zenmevik.mobile.activities.RootTabsActivity;
import com.zenmevik.mobile.activities.ServicesDetailActivity;
import com.zenmevik.mobile.data.DataDispatcher;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.dialogs.AlertDialogFragment;
import com.zenmevik.mobile.helpers.ServicesHelper;
import com.zenmevik.mobile.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class ServicesDetailFragment extends BaseLocationItemFragment {
    /**
     * Holds the last instance created until it is destroyed. The alert handler acts on this instance, not on
     * the current one.
     */
    static ServicesDetailFragment fragment = null;
    /**
     * Set by newInstance to the hosting activity and cleared in onDestroy; used for the alert's
     * strings and fragment manager and for the toast.
     */
    private static Context context;

    private ServicesHelper.ServicesPage page;

    /**
     * Null when the generated page has no rows, in which case the send handler skips sending.
     */
    private TotalFormModel serviceData;
    private int serviceId;
    private ClientConnector.ConnectionStateListener mConnectionStateListener;

    /**
     * Groups the service code, name and rows so they are serialized together as one JSON message.
     */
    private static class TotalFormModel {
        public int serviceCode;
        public String serviceName;
        public List<ServicesHelper.BaseServiceRow> formData;

        /**
         * Returns the literal text "null" instead of JSON when any row has null or empty formData,
         * and callers compare against that string. For example, with three rows where the second
         * has an empty list, the loop stops at the second row and "null" is returned. It relies on
         * formData being non-null, which setData ensures whenever it keeps the model.
         */
        public String getJSON() {

            boolean nullFlag = true;
            for (ServicesHelper.BaseServiceRow item : formData) {
                if (item.formData == null || item.formData.isEmpty()) {
                    nullFlag = false;
                    break;
                }
            }

            String retVal;

            if (nullFlag) {
                retVal = JSONUtils.convertToJsonString(this);
            } else
                retVal = "null";

            return retVal;
        }

    }

    /**
     * Fills the static fields and the arguments bundle. onCreateView reads serviceId back from the
     * arguments, so the id is restored along with the arguments when the fragment is recreated. It
     * also hands the instance to the activity's fragment field.
     */
    public static ServicesDetailFragment newInstance(ServicesDetailActivity act, String title, int serviceId) {
        fragment = new ServicesDetailFragment();

        context = act;
        act.fragment = fragment;
        fragment.serviceId = serviceId;

        Bundle args = new Bundle();
        args.putInt("serviceId", serviceId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {

        // Only OnDataReceived, OnConnectionLost and OnException act; the other callbacks are
        // empty.
        mConnectionStateListener = new ClientConnector.ConnectionStateListener() {

            @Override
            public void OnRequestTypeReceived(int requestType) {

            }

            @Override
            public void OnLoginSuccess() {

            }

            @Override
            public void OnLoginFail() {

            }

            @Override
            public void OnDisconnected() {

            }

            @Override
            public void OnDataReceived(String data) {

                // Messages equal to "CACK", ignoring case, are dropped; everything else goes to
                // DataDispatcher.
                if (!"CACK".equalsIgnoreCase(data)) {
                    DataDispatcher.processData(data);
                }

            }

            @Override
            public void OnConnectionTry(int attempts) {

            }

            @Override
            public void OnConnected() {

            }

            @Override
            public void OnConnectionLost() {
                Logger.e("Connector Not Connected");

            }

            @Override
            public void OnListenerStoped() {

            }

            @Override
            public void OnListenerStarted() {


            }

            @Override
            public void OnException(String ex) {
                Logger.e("OnException on connectionStateListener : " + ex);

            }
        };


        // Removed in onDetach; onResume registers it again when the connector is found
        // disconnected.
        InterraData.connector.registerListener(mConnectionStateListener);

        super.onAttach(getActivity());


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        serviceId = getArguments().getInt("serviceId");
        setData();

        // Services with code 50013 get no click handler, so their send button does nothing here.
        if (InterraData.servicesHashWithId.get(serviceId).serviceCode != 50013)
            page.sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When offline, clears the current user's authID, stops the loading indicator,
                    // and shows a warning whose OK button finishes the activity of the instance
                    // held in the static fragment field.
                    if (InterraData.connector.isConnected() == false) {
                        Logger.e("Connector Not Connected");
                        UserSettings.currentUser.authID = null;
                        SmartHomeApplication.getInstance().stopLoading();
                        final AlertDialogFragment newFragment = AlertDialogFragment.newInstance(context.getString(R.string.connectionLost),
                                AlertDialogFragment.ICONS.WARNING.getIcon());
                        android.support.v4.app.FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                        newFragment.setOkButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    // Uses the static fragment rather than this instance, as the
                                    // field's note says; the catch absorbs the case where it has
                                    // been cleared or has no activity.
                                    fragment.getActivity().finish();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                                newFragment.dismiss();


                            }
                        });
                        newFragment.show(ft, "alert");
                    } else {
                        if (serviceData != null) {

                            String data = serviceData.getJSON();

                            // "null" means getJSON found an incomplete row, so nothing is sent and
                            // the user is asked to retry.
                            if (data.equalsIgnoreCase("null")) {
                                showMessage("Send Message Process is unsuccessful.Please try again.");
                            } else {
                                // The success message is shown before the non-blocking request is
                                // issued, so it reports that sending started, not a server reply.
                                showMessage("Send Message is successful.");
                                ServiceSendToServerModel spm = new ServiceSendToServerModel();
                                spm.data = data;

                                InterraData.sendNonBlockingServiceProcessRequest(spm);

                            }
                        }


                    }
                }
            });

        View rootView = page.page;


        setBackButton(rootView);

        return rootView;


    }

    @Override
    public void onResume() {
        // If the connection dropped while the screen was away, the listener is registered again
        // and a disconnect is published so listeners react.
        if (InterraData.connector.isConnected() == false) {
            Logger.e("Connector Not Connected");
            InterraData.connector.registerListener(mConnectionStateListener);
            InterraData.connector.publishDisconnected();

        }
        RootTabsActivity.exitConnection = true;
        super.onResume();
    }

    @Override
    public void onPause() {

        // Any pause finishes the hosting activity, so this screen closes as soon as it loses the
        // foreground.
        getActivity().finish();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Only the most recent instance clears the static references, so an older instance
        // destroyed late does not wipe a newer one's.
        if (fragment == this) {
            fragment = null;
            context = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        InterraData.connector.unregisterListener(mConnectionStateListener);
        super.onDetach();
    }

    private void returnToParentFragment() {
        this.getActivity().onBackPressed();
    }

    private void setData() {
        // Builds the whole page, including sendButton and rows, from the service stored under
        // serviceId, passing this fragment to the helper.
        page = ServicesHelper.generatePage(SmartHomeApplication.getInstance().getApplicationContext(), InterraData.servicesHashWithId.get(serviceId), this);

        serviceData = new TotalFormModel();

        // Null or empty rows leave serviceData null.
        if (page.rows != null && page.rows.size() > 0) {
            serviceData.serviceCode = InterraData.servicesHashWithId.get(serviceId).serviceCode;
            serviceData.serviceName = InterraData.servicesHashWithId.get(serviceId).name;
            serviceData.formData = new ArrayList<ServicesHelper.BaseServiceRow>(page.rows);
        } else
            serviceData = null;
    }

    /**
     * Shows msg as a toast using the static context; any exception is printed and swallowed.
     */
    private void showMessage(String msg) {
        try {

            //show Toast for service ack
            CustomToast.getInstance().showToastMessage(context,
                    msg,
                    12, 0,
                    50);

            final AlertDialogFragment newFragment = AlertDialogFragment.newInstance(msg,
                    AlertDialogFragment.ICONS.WARNING.getIcon());

            newFragment.setOkButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newFragment.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //set back button
    public void setBackButton(View parent) {

        // The back button plays its animation first, and only onAnimationEnd triggers the
        // activity's back press through returnToParentFragment.
        ImageView btnBack = (ImageView) parent.findViewById(R.id.backButton);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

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
    }

}

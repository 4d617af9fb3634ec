/*
 * Pings an address the user types in and shows the result. A click is rejected when AppController
 * reports no ethernet connection, or while an earlier ping is still inside its one-second window.
 * Otherwise the ping runs on a named worker thread, and a main-looper handler reads the shared
 * resultPing one second later. isClickBtnPing and resultPing are the state shared between the
 * click handler, the worker thread and the delayed runnable.
 */
package com.zenmevik.activitylib.maintenance.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.maintenance.AppController;
import com.zenmevik.activitylib.maintenance.network.NetworkConnectivity;

import java.io.IOException;

public class PingFragment extends BaseFragment {
    private Button startPing;
    private TextView pingStatus;
    private EditText edtPingAddress;

    /**
     * Written by the worker thread and read by the delayed runnable on the UI thread.
     */
    private String resultPing = null;
    /**
     * True from the moment a ping starts until its delayed runnable runs.
     */
    private boolean isClickBtnPing = false;
    private String TAG = "MONITOR_NETWORK";


    public static PingFragment newInstance(String title)
    {
        PingFragment myFragment = new PingFragment();

        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ping_test, container, false);
        startPing = (Button) rootView.findViewById(R.id.btn_startPing);
        pingStatus = (TextView) rootView.findViewById(R.id.tv_pinResult);
        edtPingAddress = (EditText) rootView.findViewById(R.id.pingTestValueEdt);
        startPing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The checks run in order, no ethernet first and then a pending ping, so the
                    // wait message appears only while connected.
                    if (!AppController.getInstance().ethernetConnection)
                        pingStatus.setText(getActivity().getString(R.string.networkConnectionFailed));
                    else if (isClickBtnPing)
                        pingStatus.setText("Wait For answer from server!");
                    else {
                        isClickBtnPing = true;
                        // Preset so that the label shows "Not Found" if the ping has not returned
                        // within the second.
                        resultPing = "Not Found";
                        Thread threadPING = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // If ping throws either checked exception, this assignment is
                                    // skipped and resultPing keeps "Not Found".
                                    resultPing = NetworkConnectivity.ping(edtPingAddress.getText().toString());
                                    Logger.e(TAG, "ping ->" + pingStatus.getText().toString() + " time->" + resultPing);
                                } catch (IOException exIO) {
                                    Logger.e("Error : " + exIO);
                                } catch (InterruptedException exIn) {
                                    Logger.e("Error Message:" + exIn.getStackTrace());
                                }
                            }
                        });

                        // Give the ping one second, then stop it and show whatever result is there
                        threadPING.setName("NETWORK_PING");
                        threadPING.start();
                        // The click handler returns at once; the check below runs on the UI thread
                        // one second later while the ping runs on its own thread.
                        final Thread pingThread = threadPING;
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // If the worker has already finished, the interrupt has no effect
                                // and the label shows its result.
                                if (pingThread != null && !pingThread.isInterrupted())
                                    pingThread.interrupt();

                                if (resultPing != null)
                                    pingStatus.setText(resultPing);

                                // Cleared only here, so any click before this runs gets the wait
                                // message.
                                isClickBtnPing = false;
                            }
                        }, 1000);
                    }
                }catch (Exception anyExc)
                {
                    // Any exception thrown in the click handler is logged and the click is
                    // dropped.
                    Logger.e("Error:"+anyExc);
                }
            }
        });
        return rootView;
    }

}

/*
 * Shows live KNX bus diagnostics from the ELMOS module: the IO service connection state, the bus
 * status, the IO service version and a rolling log of group telegrams. One ListenerElmos instance
 * is registered while the fragment is resumed and the same instance is unregistered on pause, so
 * callbacks arrive only between onResume and onPause. Two seconds after resuming, a background
 * thread asks the module for the bus status and the service version, and the answers return
 * through receivedKNXBusStatus and receivedIOServiceVersion. Each callback posts its TextView
 * update through runOnUiThread rather than writing to the views directly.
 */
package com.zenmevik.activitylib.maintenance.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.activitylib.R;
import com.zenmevik.commonlibrary.knx.INOUT;
import com.zenmevik.commonlibrary.knx.ListenerElmos;
import com.zenmevik.core.runnables.RunnableSingleModel;
import com.zenmevik.modules.elmos.ELMOSModule;

public class KNXListenFragment extends BaseFragment {

    private TextView mKNXBusStatus;
    /**
     * Holds the last bus status received; it is written in receivedKNXBusStatus and read by the
     * runnable posted there, so the label shows whatever value is current when that runnable runs.
     */
    private boolean knxStatus;
    private TextView tvIOServiceConnected;
    private TextView knxLog;
    private TextView mIOServiceVersion;


    public static KNXListenFragment newInstance(String title) {
        KNXListenFragment myFragment = new KNXListenFragment();

        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered before the status requests below are sent two seconds later, so their replies
        // can reach listenerElmos.
        ELMOSModule.getInstance().registerElmos(listenerElmos);

        // Runs on its own thread so the two-second wait does not block the UI thread; an
        // interrupted sleep is only logged, and both requests are still sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(2000);
                }catch (Exception anyExc)
                {
                    Logger.e("Error:"+anyExc);
                }
                ELMOSModule.getInstance().runKNXBusStatus();
                ELMOSModule.getInstance().runReadIOServiceVersion();
            }
        }).start();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        Logger.i("Elmos Unregistered.");
        // Unregisters the same listener object that onResume registered, so each resume is paired
        // with one pause.
        ELMOSModule.getInstance().unRegisterElmos(listenerElmos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The four TextViews found here are the ones the listener callbacks write to later.
        View rootView = inflater.inflate(R.layout.fragment_knx_listen, container, false);
        mKNXBusStatus = (TextView) rootView.findViewById(R.id.tvKnxStatus);
        tvIOServiceConnected = (TextView) rootView.findViewById(R.id.tvIOServiceConnected);
        knxLog = (TextView) rootView.findViewById(R.id.tvKNXLog);
        mIOServiceVersion = (TextView) rootView.findViewById(R.id.tvIOServiceVersion);
        return rootView;
    }

    /**
     * Held in a field for the fragment's whole life, so register and unregister are given the same
     * object.
     */
    private ListenerElmos listenerElmos=new ListenerElmos() {
        @Override
        public void connect() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvIOServiceConnected.setText("IO Service Status: Connected");
                }
            });
        }

        @Override
        public void disconnect() {
            Logger.i("Disconnect ActionDevicesElmosListener");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvIOServiceConnected.setText("IO Service Status:Not Connected");

                }
            });
        }

        // An attempt that is still connecting shows the same text as disconnect.
        @Override
        public void tryConnect() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvIOServiceConnected.setText("IO Service Status:Not Connected");
                }
            });
        }

        @Override
        public void receivedKNXBusStatus(boolean aStatus) {
            Logger.i("Bus Status: " + aStatus);
            knxStatus = aStatus;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mKNXBusStatus.setText("KNX BUS STATUS: " + knxStatus);
                    }
                });
            } catch(Exception e){
                Logger.e("Error:"+e);
            }
        }



        @Override
        public void receivedKNX(final String aAddress, final String aValue) {
            Logger.i("Received KNX Address: " + aAddress + " KNX Value: " + aValue);

            try{
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Clears the whole log once it holds more than 100 lines, so it cannot
                        // grow without bound; the new entry is appended after the clear.
                        if (knxLog.getLineCount() >100){
                            knxLog.setText("");
                        }
                        // Convert the two-level address into main/middle/sub form (5 + 3 bits of the first part)
                        String[] parts = aAddress.split("/");
                        int grpadr1 = Integer.parseInt(parts[0]);
                        int grpadr2 = Integer.parseInt(parts[1]);
                        // Masks the first part to its low 8 bits and left-pads its binary form
                        // with zeros to 8 characters, so the 5/3 split below always has 8 digits
                        // to work on.
                        String strBinary = String.format("%8s", Integer.toBinaryString(grpadr1 & 0xFF)).replace(' ', '0');

                        String binaryGrp1 = strBinary.substring(0, 5);
                        String binaryGrp2 = strBinary.substring(5,8);

                        int decimalValue1 = Integer.parseInt(binaryGrp1, 2);
                        int decimalValue2 = Integer.parseInt(binaryGrp2, 2);

                        // Example: aAddress "13/5" gives 13 = 00001101, which splits into 00001 =
                        // 1 and 101 = 5, so the entry begins with "1/5/5".
                        String knxAddress = decimalValue1 + "/"+ decimalValue2 + "/" + grpadr2;

                        // Each entry is the converted address, a run of tabs, the value, and then
                        // a dashed separator line.
                        knxLog.append(knxAddress +"\t\t\t\t\t"+ aValue);
                        knxLog.append("\n");
                        knxLog.append("--------------------------------------------------------------------------------");
                        knxLog.append("\n");
                    }
                });
            }
            catch (Exception e)
            {
                Logger.e("Error:"+e);
            }
        }

        // Input/output updates are received but not shown on this screen.
        @Override
        public void receivedInOut(INOUT aInOut) {

        }

        @Override
        public void receivedIOServiceVersion(int aVersion) {
            Logger.i("IO Service Version: " + aVersion);
            // RunnableSingleModel carries aVersion into the runnable as model, so no final local
            // copy is needed.
            getActivity().runOnUiThread(new RunnableSingleModel<Integer>(aVersion) {
                @Override
                public void run() {
                    mIOServiceVersion.setText("IO Service Version: "+ String.valueOf(model));
                }
            });


        }
    };




}

/*
 * Shows the state of two inputs reported by the ELMOSModule singleton as green or red images, with
 * no controls. While resumed, the fragment silences the device ringer, registers its listener and
 * requests input and output status; onPause puts back the saved ringer mode and unregisters.
 * Reports reach receivedInOut, which updates the two images on the UI thread and does not read the
 * output values.
 */
package com.zenmevik.activitylib.maintenance.fragments;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmevik.activitylib.R;
import com.zenmevik.commonlibrary.knx.INOUT;
import com.zenmevik.commonlibrary.knx.ListenerElmos;
import com.zenmevik.modules.elmos.ELMOSModule;

public class IOControlFragmentMini extends BaseFragment {
    private ImageView input1, input2;
    private int previousRingerMode;

    /**
     * Only receivedInOut acts; the other callbacks are empty. This same instance is registered in
     * onResume and unregistered in onPause.
     */
    private ListenerElmos listenerElmos = new ListenerElmos() {
        @Override
        public void receivedInOut(final INOUT aInOut) {

            // The images are changed inside a Runnable posted to the UI thread, after
            // receivedInOut returns.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a value of exactly 1 shows green; 0 or any other value shows red.
                    if (aInOut.getInput1() == 1) {
                        input1.setImageResource(R.drawable.green);
                    } else {
                        input1.setImageResource(R.drawable.red);
                    }

                    if (aInOut.getInput2() == 1) {
                        input2.setImageResource(R.drawable.green);

                    } else {
                        input2.setImageResource(R.drawable.red);

                    }
                }
            });
        }

        @Override
        public void receivedIOServiceVersion(int aVersion) {

        }

        @Override
        public void connect() {

        }

        @Override
        public void disconnect() {

        }

        @Override
        public void tryConnect() {

        }

        @Override
        public void receivedKNXBusStatus(boolean aStatus) {

        }

        @Override
        public void receivedKNX(String aAddress, String aValue) {

        }

    };

    /**
     * Creates the fragment with its title stored in the arguments Bundle under "ARG_TITLE".
     */
    public static IOControlFragmentMini newInstance(String title) {
        IOControlFragmentMini f = new IOControlFragmentMini();
        Bundle b = new Bundle();
        b.putString("ARG_TITLE", title);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This sets the device-wide ringer to silent, and onPause restores the prior mode.
        AudioManager audioManager = (AudioManager) getActivity().getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        // The mode is read before being set to silent, so onPause can restore it.
        previousRingerMode = audioManager.getRingerMode();
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Registering first means the listener is attached when the replies to the two requests
        // are reported.
        ELMOSModule.getInstance().registerElmos(this.listenerElmos);
        ELMOSModule.getInstance().runReadInputsStatus();
        ELMOSModule.getInstance().runReadOutputStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioManager audioManager = (AudioManager) getActivity().getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(previousRingerMode);
        // Once unregistered, reports no longer reach this fragment while it is paused.
        ELMOSModule.getInstance().unRegisterElmos(this.listenerElmos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings_sio_control_mini, container, false);
        // The image fields must be set here before any report arrives, as receivedInOut uses them.
        initView(rootView);
        return rootView;
    }

    private void initView(View v) {
        input1 = (ImageView) v.findViewById(R.id.input1);
        input2 = (ImageView) v.findViewById(R.id.input2);

    }
}

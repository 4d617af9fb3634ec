/*
 * Shows the state of three inputs and three outputs reported by the ELMOSModule singleton as
 * images, and lets the user toggle each output by tapping it. While resumed, the fragment silences
 * the device ringer, registers its listener and asks the module for input and output status;
 * onPause puts back the ringer mode and unregisters. Reports arrive in receivedInOut, which moves
 * to the UI thread to update the images and to record each output's state in a flag that onClick
 * reads to choose the command string it sends.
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

public class IOControlFragment extends BaseFragment implements View.OnClickListener {
    private ImageView input1,input2,input3,output1,output2,output3;
    /**
     * Last output states set by receivedInOut; all are false until the first report, so a tap
     * before any report sends the ".../1" string.
     */
    private boolean outputStatus1,outputStatus2,outputStatus3;
    /**
     * Ringer mode read in onResume and set back in onPause.
     */
    private int previousRingerMode;

    /**
     * Only receivedInOut acts; the other callbacks are empty. The same instance is passed to
     * registerElmos and unRegisterElmos, so it must stay the same object between them.
     */
    private  ListenerElmos listenerElmos=new ListenerElmos() {
        @Override
        public void receivedInOut(final INOUT aInOut) {
            // The views are changed inside a Runnable posted to the UI thread, so the update
            // happens after receivedInOut returns.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a value of exactly 1 shows green; 0 or any other value shows red.
                    if(aInOut.getInput1()==1){
                        input1.setImageResource(R.drawable.green);
                    }else{
                        input1.setImageResource(R.drawable.red);
                    }

                    if(aInOut.getInput2()==1){
                        input2.setImageResource(R.drawable.green);
                    }else{
                        input2.setImageResource(R.drawable.red);
                    }

                    if(aInOut.getInput3()==1){
                        input3.setImageResource(R.drawable.green);
                    }else{
                        input3.setImageResource(R.drawable.red);
                    }

                    // Besides the image, the flag keeps the reported state: getOutput1() of 1 sets
                    // outputStatus1, and the next tap on output1 then sends "1/0".
                    if(aInOut.getOutput1()==1){
                        outputStatus1=true;
                        output1.setImageResource(R.drawable.sio_active);
                    }else{
                        outputStatus1=false;
                        output1.setImageResource(R.drawable.sio_passive);
                    }
                    if(aInOut.getOutput2()==1){
                        outputStatus2=true;
                        output2.setImageResource(R.drawable.sio_active);
                    }else{
                        outputStatus2=false;
                        output2.setImageResource(R.drawable.sio_passive);
                    }
                    if(aInOut.getOutput3()==1){
                        outputStatus3=true;
                        output3.setImageResource(R.drawable.sio_active);
                    }else{
                        outputStatus3=false;
                        output3.setImageResource(R.drawable.sio_passive);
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
    public static IOControlFragment newInstance(String title) {
        IOControlFragment f = new IOControlFragment();
        Bundle b = new Bundle();
        b.putString("ARG_TITLE", title);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ringer mode is device-wide, so onPause restores the prior mode.
        AudioManager audioManager = (AudioManager) getActivity().getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        // The mode is read before it is overwritten, so onPause can put it back.
        previousRingerMode = audioManager.getRingerMode();
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The listener is registered before the two read requests, so it is already attached when
        // their replies are reported.
        ELMOSModule.getInstance().registerElmos(this.listenerElmos);
        ELMOSModule.getInstance().runReadInputsStatus();
        ELMOSModule.getInstance().runReadOutputStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioManager audioManager = (AudioManager) getActivity().getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(previousRingerMode);
        // After this, reports no longer reach this fragment's listener while it is paused.
        ELMOSModule.getInstance().unRegisterElmos(this.listenerElmos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings_sio_control_diag, container, false);
        // initView must run before the click listeners are set and before any report arrives,
        // since both use the view fields.
        initView(rootView);
        // Only the outputs take taps; the inputs are display only.
        output1.setOnClickListener(this);
        output2.setOnClickListener(this);
        output3.setOnClickListener(this);
        return rootView;
    }

    private void initView(View v){
        input1=(ImageView)v.findViewById(R.id.input1);
        input2=(ImageView)v.findViewById(R.id.input2);
        input3=(ImageView)v.findViewById(R.id.input3);
        output1=(ImageView)v.findViewById(R.id.output1);
        output2=(ImageView)v.findViewById(R.id.output2);
        output3=(ImageView)v.findViewById(R.id.output3);
    }

    /**
     * Sends, for the tapped output, its number with 0 if it was last reported active and 1
     * otherwise; other views do nothing.
     */
    @Override
    public void onClick(View v) {
        int id= v.getId();
        if(id==R.id.output1){
            if(outputStatus1){
                ELMOSModule.getInstance().runOutput("1/0");
            }else{
                ELMOSModule.getInstance().runOutput("1/1");
            }
        }else if(id==R.id.output2){
            if(outputStatus2){
                ELMOSModule.getInstance().runOutput("2/0");
            }else{
                ELMOSModule.getInstance().runOutput("2/1");
            }
        }else if(id==R.id.output3){
            if(outputStatus3){
                ELMOSModule.getInstance().runOutput("3/0");
            }else{
                ELMOSModule.getInstance().runOutput("3/1");
            }
        }
    }

}

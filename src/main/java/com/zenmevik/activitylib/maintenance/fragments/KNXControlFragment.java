/*
 * Lets a maintainer type a three-level KNX group address on an on-screen keypad, pick a command
 * and an optional data value, and send it through ELMOSModule, while received telegrams appear in
 * a scrolling log. onAttach builds a ListenerElmos, obtains the module, initialises it and
 * registers the listener, and onDetach unregisters it, so callbacks reach the fragment only
 * between those two calls. onCreateView then inflates the layout, and init wires every button to
 * its listener. Each keypad press goes through addGrupAddress, which checks the growing text
 * against the three patterns. The send button converts main/middle/sub to the two-part form the
 * module takes, and incoming addresses are converted back the same way for the log.
 */
package com.zenmevik.activitylib.maintenance.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.maintenance.MainActivity;
import com.zenmevik.activitylib.maintenance.utils.LogInfo;
import com.zenmevik.commonlibrary.knx.INOUT;
import com.zenmevik.commonlibrary.knx.ListenerElmos;
import com.zenmevik.modules.elmos.ELMOSModule;

public class KNXControlFragment extends BaseFragment {

    //region [ Constants ]

    private static final String PATTERN_FIRST_PART = "^(([0-9]|[0-9]/)|(1[0-5]|1[0-5]/))$";
    /**
     * PATTERN_FIRST_PART above accepts a main group of 0 to 15 with an optional trailing slash,
     * such as "15/". This pattern checks only the text after the first slash: a middle group of 0
     * to 7 with an optional trailing slash, so "7/" passes and "8" fails.
     */
    private static final String PATTERN_SECOND_PART = "^(([0-7])|([0-7]/))$";
    /**
     * Matches a complete address: main 0 to 15, middle 0 to 7 and sub 0 to 255 written without
     * leading zeros. So "15/7/255" and "3/1/0" pass, while "3/1/256" and "3/1/07" fail.
     */
    private static final String PATTERN_ALL = "^((([0-9])|(1[0-5]))(/)([0-7])(/)(([0-9])|([1-9][0-9])|(1[0-9][0-9])|(2[0-4][0-9])|(25[0-5])))$";

    //endregion

    //region [ Fields ]

    private Button iv_knxKeyboardSifir, iv_knxKeyboardBir, iv_knxKeyboardIki, iv_knxKeyboardUc, iv_knxKeyboardDort, iv_knxKeyboardBes, iv_knxKeyboardAlti, iv_knxKeyboardYedi, iv_knxKeyboardSekiz, iv_knxKeyboardDokuz, iv_knxKeyboardYildiz, iv_knxKeyboardKare;

    /**
     * et_knxKeyboardGrupAddres holds the address as typed on the keypad. etKNXData holds the value
     * sent with the types that take one.
     */
    private EditText etKNXData, et_knxKeyboardGrupAddres;

    private Button buttonKNXType, deleteKNXGroupAddress, sendKNXProcess, send_log_email;

    private TextView knxLog;

    /**
     * Holds one code per entry of the type dialog, in the same order; the chosen code is copied
     * into sendKNXDecision.
     */
    private int[] knxTypeArray;

    /**
     * Created in onAttach and passed to both registerElmos and unRegisterElmos, so the same
     * instance must be kept between those calls.
     */
    private ListenerElmos listenerElmos;

    private ELMOSModule mElmosModule;

    //endregion

    //region [ Private Properties ]

    private int sendKNXDecision = 0;
    /**
     * Index of the chosen entry in the type dialog, and the switch key in clickSendKNXProcess. The
     * value -1 means none is chosen yet: the dialog then opens with no item checked, and the send
     * switch matches no case, so nothing is sent.
     */
    private int selectItemGroupAddress = -1;
    /**
     * Index of the chosen data value, kept only so the data dialog opens with it checked; -1
     * checks none.
     */
    private int selectItemDataType = -1;

    //endregion

    //region [ Public Methods ]

    public static KNXControlFragment newInstance(String title) {
        // The title goes into the arguments bundle under "ARG_TITLE", which the framework keeps
        // when it recreates the fragment.
        KNXControlFragment myFragment = new KNXControlFragment();

        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(
                R.layout.fragment_knx_control, container, false);

        // init must run here, after inflation, because it looks up every view in rootView and
        // attaches the listeners.
        init(rootView);

        return rootView;
    }

    //endregion

    //region [ Override Public Methods ]


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        Logger.i("Unregister Elmos");
        // Unregistering the listener that onAttach registered stops receivedKNX from running after
        // detach, when getActivity() would return null.
        mElmosModule.unRegisterElmos(listenerElmos);
        super.onDetach();
    }

    @Override
    public void onAttach(Activity activity) {

        // Only receivedKNX does real work. The connection callbacks just log, and the I/O and
        // bus-status callbacks are left empty.
        listenerElmos = new ListenerElmos() {

            @Override
            public void connect() {
                Logger.i("Connect Elmos");
            }

            @Override
            public void disconnect() {
                Logger.i("Disconnect  Elmos");
            }

            @Override
            public void tryConnect() {
                Logger.i("Try Connect Elmos");

            }

            @Override
            public void receivedIOServiceVersion(int aVersion) {

            }

            @Override
            public void receivedInOut(INOUT aInOut) {

            }

            @Override
            public void receivedKNXBusStatus(boolean aStatus) {

            }

            @Override
            public void receivedKNX(String aAddress, String aValue) {

                final String finalAddress = aAddress;
                final String finalValue = aValue;

                Logger.i("Received KNX Address: " + finalAddress + " KNX Value: " + finalValue);
                // getActivity() is null once the fragment is detached; the exception that causes
                // is caught and logged here rather than thrown back to the caller of the callback.
                try {
                    // The TextView is updated through runOnUiThread because Android views may only
                    // be changed on the UI thread, whatever thread the callback runs on.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clears the log once it passes 100 lines so it cannot grow without
                            // bound. getLineCount counts laid-out lines, so a wrapped entry counts
                            // more than once.
                            if (knxLog.getLineCount() > 100) {
                                knxLog.setText("");
                            }

                            // The received address has two parts: one byte that packs the main and
                            // middle groups, and the sub group.
                            String[] addressFormatValue = finalAddress.split("/");
                            int grpadr1 = Integer.parseInt(addressFormatValue[0]);
                            int grpadr2 = Integer.parseInt(addressFormatValue[1]);
                            // The first part is padded to eight bits and split 5+3 to recover the
                            // main and middle groups. For "57/12", 57 becomes 00111001, giving
                            // 00111 = 7 and 001 = 1, so the log shows "7/1/12".
                            String grupAdresDisplay = String.format("%8s", Integer.toBinaryString(grpadr1 & 0xFF)).replace(' ', '0'); //5+3

                            String binaryGrp1 = grupAdresDisplay.substring(0, 5);
                            String binaryGrp2 = grupAdresDisplay.substring(5, 8);

                            int decimalValue1 = Integer.parseInt(binaryGrp1, 2);
                            int decimalValue2 = Integer.parseInt(binaryGrp2, 2);
                            String returnStr = decimalValue1 + "/" + decimalValue2 + "/" + grpadr2;

                            // Each entry shows the address and value separated by tabs, followed
                            // by a dashed separator line.
                            knxLog.append(returnStr + "\t\t\t\t\t" + finalValue);
                            knxLog.append("\n");
                            knxLog.append("--------------------------------------------------------------------------------");
                            knxLog.append("\n");
                        }
                    });
                } catch (Exception e) {
                    Logger.e("Error:" + e);
                }
            }

        };

        mElmosModule = ELMOSModule.getInstance();
        mElmosModule.init();
        mElmosModule.registerElmos(listenerElmos);


        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //endregion

    //region [ Private Methods ]
    private void init(View pages) {

        // Codes are listed in the order of the type dialog entries, ON through VALUE (0-255), nine
        // in all.
        knxTypeArray = new int[]{1, 2, 3, 4, 8, 9, 10, 11, 12};

        knxLog = (TextView) pages.findViewById(R.id.tvKNXLog);

        // All twelve keypad buttons share selectedKeyboardNumber, which tells them apart by view
        // id.
        iv_knxKeyboardSifir = (Button) pages.findViewById(R.id.iv_knxKeyboardSifir);
        iv_knxKeyboardSifir.setOnClickListener(selectedKeyboardNumber);
        iv_knxKeyboardBir = (Button) pages.findViewById(R.id.iv_knxKeyboardBir);
        iv_knxKeyboardBir.setOnClickListener(selectedKeyboardNumber);
        iv_knxKeyboardIki = (Button) pages.findViewById(R.id.iv_knxKeyboardIki);
        iv_knxKeyboardIki.setOnClickListener(selectedKeyboardNumber);
        iv_knxKeyboardUc = (Button) pages.findViewById(R.id.iv_knxKeyboardUc);
        iv_knxKeyboardUc.setOnClickListener(selectedKeyboardNumber);
        iv_knxKeyboardDort = (Button) pages.findViewById(R.id.iv_knxKeyboardDort);
        iv_knxKeyboardDort.setOnClickListener(selectedKeyboardNumber);
        iv_knxKeyboardBes = (Button) pages.findViewById(R.id.iv_knxKeyboardBes);
        iv_knxKeyboardBes.setOnClickListener(selectedKeyboardNumber);
        iv_knxKeyboardAlti = (Button) pages.findViewById(R.id.iv_knxKeyboardAlti);
        iv_knxKeyboardAlti.setOnClickListener(selectedKeyboardNumber);
        iv_knxKeyboardYedi = (Button) pages.findViewById(R.id.iv_knxKeyboardYedi);
        iv_knxKeyboardYedi.setOnClickListener(selectedKeyboardNumber);
        iv_knxKeyboardSekiz = (Button) pages.findViewById(R.id.iv_knxKeyboardSekiz);
        iv_knxKeyboardSekiz.setOnClickListener(selectedKeyboardNumber);
        iv_knxKeyboardDokuz = (Button) pages.findViewById(R.id.iv_knxKeyboardDokuz);
        iv_knxKeyboardDokuz.setOnClickListener(selectedKeyboardNumber);
        iv_knxKeyboardYildiz = (Button) pages.findViewById(R.id.iv_knxKeyboardYildiz);
        iv_knxKeyboardYildiz.setOnClickListener(selectedKeyboardNumber);
        iv_knxKeyboardKare = (Button) pages.findViewById(R.id.iv_knxKeyboardKare);
        iv_knxKeyboardKare.setOnClickListener(selectedKeyboardNumber);

        et_knxKeyboardGrupAddres = (EditText) pages.findViewById(R.id.editText_knx_grup_address);
        etKNXData = (EditText) pages.findViewById(R.id.editText_knx_grup_data);

        // A click on the data field opens the value picker in clickDataKNXGroupAddress.
        etKNXData.setOnClickListener(clickDataKNXGroupAddress);

        buttonKNXType = (Button) pages.findViewById(R.id.button_knx_type);
        buttonKNXType.setOnClickListener(clickTypeKNXGroupAddress);

        sendKNXProcess = (Button) pages.findViewById(R.id.send_knx_process);
        sendKNXProcess.setOnClickListener(clickSendKNXProcess);

        send_log_email = (Button) pages.findViewById(R.id.send_log_email);
        send_log_email.setOnClickListener(clickSendLogEmail);

        deleteKNXGroupAddress = (Button) pages.findViewById(R.id.delete_knx_address);
        deleteKNXGroupAddress.setOnClickListener(clickDeleteKNXGroupAddress);

    }

    /**
     * Returns the text without its last character, so "15/7" gives "15/". A one-character string
     * becomes empty, and null or empty input comes back unchanged.
     */
    public String removeLastChar(String text) {

        if (text != null && text.length() > 1) {
            text = text.substring(0, text.length() - 1);
        } else if (text != null && text.length() == 1) { text = ""; }

        return text;
    }

    /**
     * Stays true until the first keypress that goes through addGrupAddress, which clears any
     * earlier text in the address field before appending. Neither delete control sets it back to
     * true.
     */
    private boolean isFirstClick = true;

    /**
     * Appends one keypad character, then checks the whole field according to how many slashes it
     * holds. On failure only the new character is removed and a warning is shown, so the field
     * returns to what it held before the press.
     */
    private void addGrupAddress(final String grpAddress) {

        if (isFirstClick) {
            et_knxKeyboardGrupAddres.setText("");
            isFirstClick = false;
        }

        // Keypad clicks run on the UI thread, where runOnUiThread runs the action at once, so the
        // new character is already in the field when it is read below.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                et_knxKeyboardGrupAddres.append(grpAddress);
            }
        });

        int cnt = countChar(et_knxKeyboardGrupAddres.getText().toString(), '/');

        // With no slash yet, the main group alone must match, so "16" is cut back to "1".
        if (cnt == 0) {
            if (!et_knxKeyboardGrupAddres.getText().toString().matches(PATTERN_FIRST_PART)) {
                et_knxKeyboardGrupAddres.setText(removeLastChar(et_knxKeyboardGrupAddres.getText().toString()));
                alertWrongFormat();
            }
        } else if (cnt == 1) {
            // The text after the slash is checked as a middle group, so "3/8" is cut back to "3/".
            if (et_knxKeyboardGrupAddres.getText().toString().split("/").length == 2) {
                if (!et_knxKeyboardGrupAddres.getText().toString().split("/")[1].matches(PATTERN_SECOND_PART)) {
                    et_knxKeyboardGrupAddres.setText(removeLastChar(et_knxKeyboardGrupAddres.getText().toString()));
                    alertWrongFormat();
                }
            } else {
                // With nothing after the slash, as in "12/", the whole text must fit the first
                // pattern, which allows a trailing slash. A lone "/" splits into no parts and
                // fails here, so an address cannot start with a slash.
                if (!et_knxKeyboardGrupAddres.getText().toString().matches(PATTERN_FIRST_PART)) {
                    et_knxKeyboardGrupAddres.setText(removeLastChar(et_knxKeyboardGrupAddres.getText().toString()));
                    alertWrongFormat();
                }
            }
        } else if (cnt == 2) {
            // Once a sub group has been started, the full pattern decides: "3/7/256" is cut back
            // to "3/7/25", and "3/7/01" to "3/7/0".
            if (et_knxKeyboardGrupAddres.getText().toString().split("/").length == 3) {
                if (!et_knxKeyboardGrupAddres.getText().toString().matches(PATTERN_ALL)) {
                    et_knxKeyboardGrupAddres.setText(removeLastChar(et_knxKeyboardGrupAddres.getText().toString()));
                    alertWrongFormat();
                }
            } else {
                if (et_knxKeyboardGrupAddres.getText().toString().charAt(et_knxKeyboardGrupAddres.getText().toString().length() - 1) != '/') {
                    if (!et_knxKeyboardGrupAddres.getText().toString().matches(PATTERN_ALL)) {
                        et_knxKeyboardGrupAddres.setText(removeLastChar(et_knxKeyboardGrupAddres.getText().toString()));
                        alertWrongFormat();
                    }
                } else {
                    // When the field ends with its second slash, the main group is checked, and
                    // the middle group too when two parts remain. "3//" splits into just "3",
                    // takes the last branch and loses its new slash.
                    if (!et_knxKeyboardGrupAddres.getText().toString().split("/")[0].matches(PATTERN_FIRST_PART)) {
                        et_knxKeyboardGrupAddres.setText(removeLastChar(et_knxKeyboardGrupAddres.getText().toString()));
                        alertWrongFormat();
                    } else if (et_knxKeyboardGrupAddres.getText().toString().split("/").length == 2) {
                        if (!et_knxKeyboardGrupAddres.getText().toString().split("/")[1].matches(PATTERN_SECOND_PART)) {
                            et_knxKeyboardGrupAddres.setText(removeLastChar(et_knxKeyboardGrupAddres.getText().toString()));
                            alertWrongFormat();
                        }
                    } else {
                        et_knxKeyboardGrupAddres.setText(removeLastChar(et_knxKeyboardGrupAddres.getText().toString()));
                        alertWrongFormat();
                    }
                }
            }
        } else {
            // A third slash is never valid, so it is removed.
            et_knxKeyboardGrupAddres.setText(removeLastChar(et_knxKeyboardGrupAddres.getText().toString()));
            alertWrongFormat();
        }
    }

    /**
     * Shows the shared wrong-format dialog. It only informs: the OK button has no listener.
     */
    private void alertWrongFormat() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.sistemesaji);
        builder.setMessage(R.string.sistemesajiicerik);
        builder.setPositiveButton(R.string.ok, null).show();
    }

    /**
     * Counts the occurrences of ch; empty text gives 0.
     */
    private int countChar(String text, char ch) {
        int counter = 0;

        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == ch) {
                counter++;
            }
        }

        return counter;
    }

    //endregion

    //region [ Private Listeners ]

    /*Keyboard Click Event*/
    public View.OnClickListener selectedKeyboardNumber = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The longest valid address, "15/7/255", has 8 characters. So a key press other than
            // delete when the field already holds more than 7 clears it and warns, unless this is
            // the first press, which clears the field anyway.
            if (et_knxKeyboardGrupAddres.getText().length() > 7 && !isFirstClick
                    && v.getId() != R.id.iv_knxKeyboardKare) {
                et_knxKeyboardGrupAddres.setText(null);
                alertWrongFormat();
            } else {

                // Yildiz appends a slash and each digit key appends its digit. Kare deletes the
                // last character without going through addGrupAddress, so a delete is not checked
                // against the patterns and leaves isFirstClick unchanged.
                int id = v.getId();
                if (id == R.id.iv_knxKeyboardBir) {
                    addGrupAddress("1");
                } else if (id == R.id.iv_knxKeyboardIki) {
                    addGrupAddress("2");
                } else if (id == R.id.iv_knxKeyboardUc) {
                    addGrupAddress("3");
                } else if (id == R.id.iv_knxKeyboardDort) {
                    addGrupAddress("4");
                } else if (id == R.id.iv_knxKeyboardBes) {
                    addGrupAddress("5");
                } else if (id == R.id.iv_knxKeyboardAlti) {
                    addGrupAddress("6");
                } else if (id == R.id.iv_knxKeyboardYedi) {
                    addGrupAddress("7");
                } else if (id == R.id.iv_knxKeyboardSekiz) {
                    addGrupAddress("8");
                } else if (id == R.id.iv_knxKeyboardDokuz) {
                    addGrupAddress("9");
                } else if (id == R.id.iv_knxKeyboardYildiz) {
                    addGrupAddress("/");
                } else if (id == R.id.iv_knxKeyboardSifir) {
                    addGrupAddress("0");
                } else if (id == R.id.iv_knxKeyboardKare) {
                    et_knxKeyboardGrupAddres.setText(removeLastChar(et_knxKeyboardGrupAddres.getText().toString()));
                }

            }
        }
    };

    /*Converts the three-level group address to the two-level form and sends the selected command*/
    public View.OnClickListener clickSendKNXProcess = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Sending goes ahead unless sendKNXDecision holds 1000; the type dialog sets it from
            // knxTypeArray.
            if (sendKNXDecision != 1000) {


                // Any exception here, such as a NumberFormatException from the empty middle part
                // in "3//5" or from non-numeric data, ends in the error dialog below.
                try {
                    String[] addressFormatValue = et_knxKeyboardGrupAddres.getText().toString().split("/");
                    // Only a full three-part address is sent; an empty field or "3/7" shows the
                    // format warning instead.
                    if (countChar(et_knxKeyboardGrupAddres.getText().toString(), '/') == 2) {

                        int grpadr1 = Integer.parseInt(addressFormatValue[0]);
                        int grpadr2 = Integer.parseInt(addressFormatValue[1]);
                        int grpadr3 = Integer.parseInt(addressFormatValue[2]);

                        // These limits match PATTERN_ALL: a main group of 0 to 15 fits in five
                        // bits, a middle group of 0 to 7 in three, and the sub group in one byte.
                        if (grpadr1 <= 15 && grpadr2 <= 7 && grpadr3 <= 255) {
                            // Main and middle are zero-padded to five and three bits and joined
                            // into one byte. For "3/7/20", 00011 + 111 = 00011111 = 31, so "31/20"
                            // is sent.
                            String firstFiveBit = String.format("%5s", Integer.toBinaryString(grpadr1 & 0xFF)).replace(' ', '0');
                            String lastThreeBit = String.format("%3s", Integer.toBinaryString(grpadr2 & 0xFF)).replace(' ', '0');

                            int decimalValue = Integer.parseInt(firstFiveBit + lastThreeBit, 2);
                            String grpAddress = decimalValue + "/" + grpadr3;

                            // Cases follow the order of the type dialog: 0 ON, 1 OFF, 2 READ, 3
                            // DIM, 4 CLIMATE_PROCESS, 5 TEMPERATURE, 6 and 7 the two 2-bit
                            // entries, and 8 VALUE. Cases 3, 4, 5 and 8 read the data field and
                            // send nothing when it is empty.
                            switch (selectItemGroupAddress) {
                                case 0:
                                    mElmosModule.runDeviceOpen(grpAddress);
                                    break;
                                case 1:
                                    mElmosModule.runDeviceClose(grpAddress);
                                    break;
                                case 2:
                                    mElmosModule.runDeviceRead(grpAddress);
                                    break;
                                case 3:
                                    if (!etKNXData.getText().toString().isEmpty()) {
                                        mElmosModule.runDeviceDimming(grpAddress, Integer.parseInt(etKNXData.getText().toString()));
                                    }
                                    break;
                                case 4:
                                    if (!etKNXData.getText().toString().isEmpty()) {
                                        mElmosModule.runClimate(grpAddress, Integer.parseInt(etKNXData.getText().toString()));
                                    }
                                    break;
                                case 5:
                                    if (!etKNXData.getText().toString().isEmpty()) {
                                        mElmosModule.runClimateTemperature(grpAddress, Integer.parseInt(etKNXData.getText().toString()));
                                    }
                                    break;
                                case 6:
                                    mElmosModule.runClimateTwoBitTwo(grpAddress);
                                    break;
                                case 7:
                                    mElmosModule.runClimateTwoBitThree(grpAddress);
                                    break;
                                case 8:
                                    if (!etKNXData.getText().toString().isEmpty()) {
                                        mElmosModule.runClimateStep(grpAddress, Integer.parseInt(etKNXData.getText().toString()));
                                    }
                                    break;
                            }

                        } else {
                            alertWrongFormat();
                        }

                    } else {
                        alertWrongFormat();
                    }
                } catch (Exception e) {
                    // Shows the exception message to the maintainer instead of the generic format
                    // text.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.sistemesaji);
                    builder.setMessage("Error:" + e.getMessage());
                    builder.setPositiveButton(R.string.ok, null).show();
                }
            }
        }
    };

    public View.OnClickListener clickDataKNXGroupAddress = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Offers data values from 0 to 100 in steps of ten.
            final AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
            builderSingle.setTitle("Select Data Value:");
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice);
            arrayAdapter.add("0");
            arrayAdapter.add("10");
            arrayAdapter.add("20");
            arrayAdapter.add("30");
            arrayAdapter.add("40");
            arrayAdapter.add("50");
            arrayAdapter.add("60");
            arrayAdapter.add("70");
            arrayAdapter.add("80");
            arrayAdapter.add("90");
            arrayAdapter.add("100");


            builderSingle.setNegativeButton(getActivity().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            // The last chosen value opens checked. Picking an item fills the data field, remembers
            // its index and closes the dialog.
            builderSingle.setSingleChoiceItems(arrayAdapter, selectItemDataType, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String data = arrayAdapter.getItem(which);

                    if (data != null) {
                        etKNXData.setText(data);
                        selectItemDataType = which;
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }
            });

            builderSingle.show();

        }

    };

    public View.OnClickListener clickTypeKNXGroupAddress = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
            builderSingle.setTitle("Select Data Type:");
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice);
            arrayAdapter.add("ON");
            arrayAdapter.add("OFF");
            arrayAdapter.add("READ");
            arrayAdapter.add("DIM");
            arrayAdapter.add("CLIMATE_PROCESS");
            arrayAdapter.add("TEMPERATURE");
            arrayAdapter.add("2 BIT FOR 02");
            arrayAdapter.add("2 BIT FOR 03");
            arrayAdapter.add("VALUE (0-255)");

            builderSingle.setNegativeButton(getActivity().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            // Choosing a type stores its code, shows its label on the button and keeps its index,
            // which clickSendKNXProcess uses as its switch key.
            builderSingle.setSingleChoiceItems(arrayAdapter, selectItemGroupAddress, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String data = arrayAdapter.getItem(which);

                    if (data != null) {
                        // knxTypeArray has nine entries, one for each item added above, so which
                        // always stays in range.
                        sendKNXDecision = knxTypeArray[which];
                        buttonKNXType.setText(data);
                        selectItemGroupAddress = which;
                        // The data field is visible only for the types that read it in
                        // clickSendKNXProcess (cases 3 to 5 and 8).
                        switch (which) {
                            case 0:
                                // INVISIBLE keeps the field's space in the layout. The field's
                                // text is not cleared when the type changes, so an earlier value
                                // is sent if the new type reads it.
                                etKNXData.setVisibility(View.INVISIBLE);
                                break;
                            case 1:
                                etKNXData.setVisibility(View.INVISIBLE);
                                break;
                            case 2:
                                etKNXData.setVisibility(View.INVISIBLE);
                                break;
                            case 3:
                                etKNXData.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                etKNXData.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                etKNXData.setVisibility(View.VISIBLE);
                                break;
                            case 6:
                                etKNXData.setVisibility(View.INVISIBLE);
                                break;
                            case 7:
                                etKNXData.setVisibility(View.INVISIBLE);
                                break;
                            case 8:
                                etKNXData.setVisibility(View.VISIBLE);
                                break;
                        }


                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }
            });

            builderSingle.show();

        }

    };

    /**
     * Requires the host activity to be a MainActivity. The cast and any failure inside
     * LogInfo.getLogFiles are caught and only logged.
     */
    public View.OnClickListener clickSendLogEmail = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            try {
                LogInfo.getLogFiles((MainActivity) getActivity());
            } catch (Exception e) {
                Logger.e("Error:" + e);
            }
        }
    };

    public View.OnClickListener clickDeleteKNXGroupAddress = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the whole address at once, whereas the Kare key removes one character at a
            // time; isFirstClick is left unchanged.
            if (et_knxKeyboardGrupAddres != null) {
                et_knxKeyboardGrupAddres.setText("");
            }
        }
    };

    //endregion

}

/*
 * Hosts the maintenance screens. On creation it builds the AppController, shows today's date,
 * makes the back button finish the activity and places the maintenance fragment in the main
 * container. It publishes itself through the static instance field. messageShowHandler turns
 * HandlerMessageType codes posted to it into toast messages, or an alert dialog for system
 * messages.
 */
package com.zenmevik.activitylib.maintenance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.maintenance.consts.FragmentTags;
import com.zenmevik.activitylib.maintenance.fragments.BaseFragment;
import com.zenmevik.activitylib.maintenance.fragments.MaintenanceGroupFragments;

import java.util.Calendar;

/**
 * The Android activity that serves as the entry point for the maintenance screens.
 * Shows the current date and opens the maintenance fragment.
 *
 * MainActivity extends FragmentActivity.
 * 
 */


public class MainActivity extends FragmentActivity  {

    private Calendar calendar;
    private TextView date;
    /**
     * Points at the most recently created activity; it is not cleared when the activity finishes.
     */
    public static MainActivity instance;
    private AppController appController;
    private FragmentManager fragmentManager;
    private Button mainBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_diagnostic);

        appController = new AppController(getApplicationContext());
        // The AppController constructor already runs onCreate, so this call performs the
        // connectivity check and the board type read a second time.
        appController.onCreate();

        instance = this;

        date = (TextView)findViewById(R.id.date);
        mainBackButton = (Button) findViewById(R.id.btn_diagnostic_back);
        mainBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must run after findViewById has assigned date, because setDate writes into that view.
        setDate();

        // Assigned before openMaintenance, which uses it to run the fragment transaction.
        fragmentManager = getSupportFragmentManager();
        openMaintenance();
    }

    /**
     * The android method which orders the set time on the monitor in the form of day, month and year.
     */
    private void setDate() {
        calendar  = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; day 5 with a MONTH value of 2 is shown as
        // 5.3 followed by the year, without zero padding.
        date.setText(calendar.get(calendar.DAY_OF_MONTH) + "." + (calendar.get(calendar.MONTH) + 1) + "." + calendar.get(calendar.YEAR));
    }


    public void openMaintenance()
    {
        // The tag is set before commit so the fragment carries its name once attached; replace
        // removes whatever fragment main_container held before.
        BaseFragment selectedFragment = MaintenanceGroupFragments.newInstance("Maintenance");
        selectedFragment.tag = FragmentTags.MAINTENANCE_PAGE_TAG.getName();
        fragmentManager.beginTransaction().replace(R.id.main_container, selectedFragment).commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Shows an alert dialog with an OK button.
     * @param ctx
     * @param title
     * @param message
     */
    private static void showAlertBox(Context ctx, String title,
                                     String message) {
        // Cancelable, so back or an outside touch dismisses the dialog; the OK listener does
        // nothing beyond the dismissal the button already causes.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(message).setTitle(title)
                .setCancelable(true)
                .setNeutralButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).show();
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the on-screen back button end the activity, instead of
        // stepping back through fragments.
        finish();
    }

    /**
     * The Handler class takes a message and allows a certain job to be done at each moment.
     */
    public Handler messageShowHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The Handler is created while the activity is built, so on the main thread, and
            // messages are handled there, where toasts and dialogs are allowed. A code with no
            // matching case shows nothing.
            switch (msg.what) {
                case HandlerMessageType.KNX_BUS_SUCCESSFUL :
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.knxBusConnectSuccessful), Toast.LENGTH_LONG).show();
                    break;
                case HandlerMessageType.KNX_BUS_CONNECT_FAIL :
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.knxBusConnectFailed), Toast.LENGTH_LONG).show();
                    break;
                case HandlerMessageType.START_SCENARIO :
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.senarioBaslama), Toast.LENGTH_LONG).show();
                    break;
                case HandlerMessageType.SYSTEM_MESSAGE :
                    // The dialog needs the activity as its context, unlike the toasts, which use
                    // the application context.
                    showAlertBox(MainActivity.this, getResources().getString(R.string.sistemesaji), getResources().getString(R.string.systemReboot));
                    break;
                case HandlerMessageType.START_SEND_EMAIL :
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.emailgonderilecek), Toast.LENGTH_LONG).show();
                    break;
                case HandlerMessageType.END_SEND_EMAIL :
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.emailgonderildi), Toast.LENGTH_LONG).show();
                default :
                    break;
            }
            // Returning false lets Handler go on to its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    });
}

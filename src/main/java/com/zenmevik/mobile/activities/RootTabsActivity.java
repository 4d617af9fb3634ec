/*
 * Hosts the main tabbed screen: a ViewPager fed by RootTabAdapter under a CustomTabPager strip, a
 * settings dialog button and an exit confirmation. onCreate publishes this instance both as the
 * application's finishActivityInstance and as the static instance, fills the static screen sizes,
 * and then builds the UI. Each onResume may restart from MainActivity after a background period,
 * stops the transition timer, reconnects if the connector is down, and registers a fresh
 * connection listener. onPause unregisters that listener and starts the timer again. The static
 * exitConnection flag decides whether the back button leaves or asks first.
 */
package com.zenmevik.mobile.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.Locations;
import com.zenmevik.core.utils.ClientConnector;
import com.zenmevik.lib.tabs.CustomTabPager;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.UserSettings;
import com.zenmevik.mobile.adapters.RootTabAdapter;
import com.zenmevik.mobile.data.DBAdapter;
import com.zenmevik.mobile.data.DataDispatcher;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.dialogs.AlertDialogFragment;
import com.zenmevik.mobile.fragments.SettingsDialogFragment;
import com.zenmevik.mobile.helpers.SocketDisconnect;
import com.zenmevik.mobile.helpers.StartSmartHomeProcess;
import com.zenmevik.mobile.interfaces.FinishActivity;
import com.zenmevik.mobile.models.DataUser;
import com.zenmevik.mobile.utils.ZoomOutPageTransformer;

public class RootTabsActivity extends FragmentActivity implements FinishActivity {

    public final String TAG = getClass().getSimpleName();
    private CustomTabPager tabs;
    private ViewPager pager;
    static public Locations selectedLocations;
    private ClientConnector.ConnectionStateListener mConnectionStateListener;
    private FragmentManager mFragmentManager;
    private ImageButton settingsButton;
    /**
     * Static and reset to false in every onCreate; it becomes true only when Yes is pressed in the
     * exit dialog, so the next back press uses the default handling.
     */
    public static boolean exitConnection = false;
    public RootTabAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartHomeApplication.getInstance().finishActivityInstance = this;
        // getInstance returns whichever instance ran onCreate most recently.
        mInstance = this;
        setContentView(R.layout.root_tabs_activity);
        exitConnection = false;
        // Fills the static screen and button sizes before initUI creates the adapter and its
        // pages.
        getScreenSize();
        initUI();
    }

    private static RootTabsActivity mInstance;

    public static RootTabsActivity getInstance() {

        return mInstance;
    }

    public void initUI() {

        settingsButton = (ImageButton) findViewById(R.id.settingsButton);
        tabs = (CustomTabPager) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.rootTabPager);
        mFragmentManager = getSupportFragmentManager();
        adapter = new RootTabAdapter(mFragmentManager, this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The zoom-out page transformer is applied only on API 11 and above; older devices
            // page without it.
            pager.setPageTransformer(true, new ZoomOutPageTransformer());
        }
        // ViewPager keeps up to 8 pages alive on each side of the current one, so switching tabs
        // does not rebuild their fragments.
        pager.setOffscreenPageLimit(8);
        pager.setAdapter(adapter);
        // Converts 4 dp to pixels for the gap between pages; at a density of 2.0 this gives 8 px.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        tabs.setIndicatorColor(getResources().getColor(R.color.date_text_color));
        // Alpha is on a 0 to 255 scale, so 60 gives a faint indicator.
        tabs.setIndicatorAlpha((short) 60);
        tabs.setTabContainerBackground(R.drawable.tab_bg);
        tabs.setShouldExpand(true);
        tabs.setViewPager(pager);

        settingsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openSettingsDialogFragment();
            }
        });
    }

    public void openSettingsDialogFragment() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Any dialog already showing under "setting_dialog" is removed in the same transaction, so
        // at most one is open; the back stack entry lets back dismiss it.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("setting_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        SettingsDialogFragment.newInstance().show(ft, "setting_dialog");
    }

    @Override
    public void onBackPressed() {

        // The first back press only opens the confirmation dialog.
        if (exitConnection) {
            super.onBackPressed();
        } else {
            exitDialog();
        }
    }

    private void exitDialog() {

        final AlertDialogFragment newFragment = AlertDialogFragment.newInstance(SmartHomeApplication.getInstance().getString(R.string.exitSmartHome), AlertDialogFragment.ICONS.WARNING.getIcon());
        newFragment.setYesButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The flag is set before the disconnect starts, so a later back press skips the
                // dialog.
                exitConnection = true;
                newFragment.dismiss();
                new SocketDisconnect(RootTabsActivity.this);
            }
        });

        newFragment.setNoButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                exitConnection = false;
                newFragment.dismiss();
            }
        });

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        newFragment.show(ft, "alert");
    }

    @Override
    protected void onPause() {

        super.onPause();
        Logger.i("onPause");
        // Must pair with registerListener in onResume: each resume replaces
        // mConnectionStateListener with a new object, so the old one can only be removed before
        // that happens.
        unregisterListener();
        SmartHomeApplication.getInstance().startActivityTransitionTimer();
    }

    @Override
    protected void onResume() {

        super.onResume();
        Logger.i("onResume");

        // finish() does not end this method, so the timer stop, the reconnect check and the
        // listener registration below still run on this finishing instance.
        if (SmartHomeApplication.getInstance().wasInBackground) {
            Logger.e(TAG, "application was in background");
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }

        SmartHomeApplication.getInstance().stopActivityTransitionTimer();
        if (!InterraData.connector.isConnected()) {
            Logger.i("onResume not connected");
            // Reconnects with the user currently marked active in the database.
            reconnect();
        } else {
            Logger.i("onResume connected");
        }
        registerListener();
    }

    private void reconnect() {

        DataUser currentUser = DBAdapter.getInstance().getActiveUser();
        new StartSmartHomeProcess(this, currentUser, false);
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
    }

    @Override
    protected void onDestroy() {

        Logger.e("onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finishActivity() {
        Logger.i("finishActivity");
        finish();
    }

    private void registerListener() {

        // Most callbacks only log; only OnDataReceived and OnConnectionLost change state or the
        // UI.
        mConnectionStateListener = new ClientConnector.ConnectionStateListener() {

            @Override
            public void OnListenerStoped() {

                Logger.i("onListenerStopped");

            }

            @Override
            public void OnListenerStarted() {

                Logger.i("onListenerStarted");

            }

            @Override
            public void OnException(String message) {

                Logger.i("onException " + message);

            }

            @Override
            public void OnDisconnected() {

                Logger.i("onDisconnected");

            }

            @Override
            public void OnDataReceived(String data) {

                // While this activity is between onResume and onPause, every message from the
                // connector goes to DataDispatcher.
                DataDispatcher.processData(data);

            }

            @Override
            public void OnConnectionTry(int n) {

                Logger.i("onConnectionTry");

            }

            @Override
            public void OnConnected() {

                Logger.i("onConnected");

            }

            @Override
            public void OnConnectionLost() {

                Logger.e("onConnectionLost");
                // Clears the stored authID, then shows a dialog whose OK button disconnects, opens
                // the user list and closes this screen.
                UserSettings.currentUser.authID = null;

                final AlertDialogFragment newFragment = AlertDialogFragment.newInstance(SmartHomeApplication.getInstance().getString(R.string.connectionLost), AlertDialogFragment.ICONS.WARNING.getIcon());
                newFragment.setOkButtonClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(), UserListsActivity.class);
                        // The intent is built first, then the disconnect is started, then the user
                        // list is opened.
                        new SocketDisconnect(RootTabsActivity.this);
                        startActivity(intent);
                        finish();
                    }
                });

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                newFragment.show(ft, "alert");

            }

            @Override
            public void OnLoginSuccess() {

                Logger.i("onLoginSuccess");

            }

            @Override
            public void OnLoginFail() {

                Logger.i("onLoginFail");

            }

            @Override
            public void OnRequestTypeReceived(int arg0) {
            }
        };

        InterraData.connector.registerListener(mConnectionStateListener);
    }

    private void unregisterListener() {

        // Failures are only logged, so onPause always goes on to start the transition timer.
        try {
            InterraData.connector.unregisterListener(mConnectionStateListener);

        } catch (Exception e) {
            Logger.e("Error on registering connecion listener : " + e);
        }

    }

    private void getScreenSize() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        SmartHomeApplication.screenWidth = metrics.widthPixels;
        SmartHomeApplication.screenHeight = metrics.heightPixels;

        // The button size is one twelfth of the screen width in pixels; a 1080-pixel-wide display
        // gives 90.
        SmartHomeApplication.buttonSize = SmartHomeApplication.screenWidth / 12;
        // getDimension returns pixels as a float, which is truncated to an int.
        SmartHomeApplication.buttonTextSize = (int) SmartHomeApplication.getInstance().getResources().getDimension(R.dimen.button_text_size);
        SmartHomeApplication.titleTextSize = (int) SmartHomeApplication.getInstance().getResources().getDimension(R.dimen.title_text_size);
    }

}

/*
 * Application singleton that sets up logging, the device language, GCM checks and the Dagger
 * component in onCreate, and then serves as a shared hub. Static fields hold UI sizes and the GCM
 * token, and instance fields hold server settings. Other methods manage a progress dialog that can
 * stop connection retries and a timer that marks the app as backgrounded. They also handle GCM
 * registration and shut down the socket and root activity when memory runs low.
 */
package com.zenmevik.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.zenmevik.core.utils.ClientConnector;
import com.zenmevik.mobile.activities.RootTabsActivity;
import com.zenmevik.mobile.controller.NetworkManage;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.di.components.AppComponent;
import com.zenmevik.mobile.di.components.DaggerAppComponent;
import com.zenmevik.mobile.di.general.ActivityComponentBuilder;
import com.zenmevik.mobile.di.general.HasActivitySubcomponentBuilders;
import com.zenmevik.mobile.di.modules.AppModule;
import com.zenmevik.mobile.di.modules.NetModule;
import com.zenmevik.mobile.enums.ConnectionStatus;
import com.zenmevik.mobile.helpers.ConnectionDetector;
import com.zenmevik.mobile.helpers.ProgressDialogEx;
import com.zenmevik.mobile.helpers.SocketDisconnect;
import com.zenmevik.mobile.interfaces.FinishActivity;
import com.zenmevik.mobile.utils.CustomToast;

import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Provider;

public class SmartHomeApplication extends Application implements HasActivitySubcomponentBuilders {
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private String TAG = "UI_MOBILE";
    public static final String SHARED_PREFERENCES_FILE = "MyPrefs";
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static SmartHomeApplication instance;
    public static int screenWidth, screenHeight = 0;
    public static int buttonSize = 60;
    public static int buttonTextSize = 14;
    public static int titleTextSize = 14;
    public static String DEVICE_TOKEN_ID = null;
    private ProgressDialogEx dialogEx;
    public String serverIP = "192.168.1.10";
    public String serverExtIp = "127.0.0.1";
    public int serverPort = 9797;
    public int serverId = 0;
    public int acNumberByLocation = 0;
    public FinishActivity finishActivityInstance;
    public boolean wasInBackground;
    private Timer mActivityTransitionTimer;
    private TimerTask mActivityTransitionTimerTask;
    private final long MAX_ACTIVITY_TRANSITION_TIME_MS = 1800000L; // 30min

    @Inject
    Map<Class<? extends Activity>, Provider<ActivityComponentBuilder>> activityComponentBuilders;
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.init(TAG).logLevel(LogLevel.FULL);

        try {
            // A failure leaves InterraData.langCode unchanged and is only logged.
            InterraData.langCode = Locale.getDefault().getLanguage();
        } catch (Exception e) {
            Logger.e("Error: " + e);
        }

        // This must come before the GCM checks and the toast, which reach the application through
        // getInstance and instance.
        instance = this;

        try {
            // checkDevice and checkManifest throw when GCM cannot work on this device or the
            // manifest lacks its entries; the catch turns that into a log entry and a toast.
            GCMRegistrar.checkDevice(getInstance().getApplicationContext());
            GCMRegistrar.checkManifest(getInstance().getApplicationContext());
        } catch (Exception e) {
            Logger.e("Error while Google Registration. " + e);
            CustomToast.getInstance().showToastMessage(instance, getString(R.string.gcmRegisterError), 20, Toast.LENGTH_LONG, Gravity.BOTTOM);
        }

        component = DaggerAppComponent
                .builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule())
                .build();

        // Fills activityComponentBuilders, so getActivityComponentBuilder works only after
        // onCreate.
        component.inject(this);
    }

    public static synchronized SmartHomeApplication getInstance() {
        return instance;
    }

    /**
     * Unless stopActivityTransitionTimer runs within 30 minutes, the task sets wasInBackground on
     * the timer's thread. Each call replaces the held timer and task.
     */
    public void startActivityTransitionTimer() {
        this.mActivityTransitionTimer = new Timer();
        this.mActivityTransitionTimerTask = new TimerTask() {
            public void run() {
                SmartHomeApplication.this.wasInBackground = true;
            }
        };

        this.mActivityTransitionTimer.schedule(mActivityTransitionTimerTask,
                MAX_ACTIVITY_TRANSITION_TIME_MS);
    }

    /**
     * Works even before any start, because both fields are null-checked; it always clears
     * wasInBackground.
     */
    public void stopActivityTransitionTimer() {
        if (this.mActivityTransitionTimerTask != null) {
            this.mActivityTransitionTimerTask.cancel();
        }

        if (this.mActivityTransitionTimer != null) {
            this.mActivityTransitionTimer.cancel();
        }
        this.wasInBackground = false;
    }

    public boolean checkConnection() {

        ConnectionDetector cd = new ConnectionDetector(instance);

        if (cd.isConnectingToInternet()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each call resets stopConnectionTrying and shows a new dialog held in dialogEx, so
     * stopLoading dismisses only the latest one.
     */
    public void startLoading(Context ctx) {
        ClientConnector.stopConnectionTrying = false;
        dialogEx = new ProgressDialogEx(ctx, true);

        dialogEx.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ClientConnector.stopConnectionTrying = true;
                    dialog.cancel();
                }

                // Returning true for every key consumes all key events, so only back has an effect
                // while the dialog shows.
                return true;
            }
        });

        dialogEx.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ClientConnector.stopConnectionTrying = true;
                dialog.dismiss();
            }
        });

        if (dialogEx != null)
            dialogEx.show();
    }

    public void stopLoading() {

        if (dialogEx != null && dialogEx.isShowing())
            dialogEx.dismiss();
    }

    public ConnectionStatus getConnectionStatus() {

        // Any exception from NetworkManage.getTypeConnect is logged and reported as
        // NOT_CONNECTION.
        ConnectionStatus status = ConnectionStatus.NOT_CONNECTION;

        try {
            status = NetworkManage.getTypeConnect();
        } catch (Exception e) {
            Logger.e("Network Connection Fail...");
            e.printStackTrace();
            status = ConnectionStatus.NOT_CONNECTION;
        }

        return status;
    }

    public void registerToGCMServer() {
        String regId = null;
        try {
            regId = GCMRegistrar.getRegistrationId(getInstance().getApplicationContext());
            Logger.i("device register token id: " + regId);
            // Written even when empty; after register, GCMIntentService.onRegistered overwrites it
            // with the new ID.
            SmartHomeApplication.DEVICE_TOKEN_ID = regId;
        } catch (Exception e) {
            Logger.e("Device register token id could not get." + e.getMessage());
        }
        // Register only when no registration id exists yet
        if (regId == null || regId.length() <= 0) {
            // A failed lookup leaves regId null, so it also leads to registration.
            Logger.i("Registering device");
            GCMRegistrar.register(getInstance().getApplicationContext(), SENDER_ID);
        }
    }

    public void unRegisterToGCMServer() {
        Logger.i("unRegistering device");
        GCMRegistrar.unregister(getInstance().getApplicationContext());
    }

    public void sendUnregisterAndDisconnect() {
        InterraData.sendUnRegisterNotificationRequest();
        new SocketDisconnect(getInstance());
    }

    @Override
    public void onLowMemory() {
        Logger.e("onLowMemory");
        ExitActivity.exitApplication(getInstance());
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        Logger.e("onTrimMemory. Level: " + level);
        // TRIM_MEMORY_BACKGROUND and higher levels, such as MODERATE and COMPLETE, mean the
        // process is cached in the background; lower levels such as UI_HIDDEN are only logged.
        // Throwable is caught so that a failing shutdown step still reaches super.onTrimMemory.
        if (level >= TRIM_MEMORY_BACKGROUND) {
            Logger.e("onTrimMemory. Running low memory. application will stop. ");
            try {
                new SocketDisconnect(getInstance());

                if (RootTabsActivity.getInstance() != null) {
                    RootTabsActivity.getInstance().finish();
                    RootTabsActivity.getInstance().finishActivity();
                }
            } catch (Throwable t) {
                Logger.e("Error on closing application: " + t);
                t.printStackTrace();
            }
        }
        super.onTrimMemory(level);
    }

    @SuppressWarnings("unchecked")
    public static HasActivitySubcomponentBuilders get(Context context) {
        // Throws ClassCastException if the application context does not implement
        // HasActivitySubcomponentBuilders.
        return ((HasActivitySubcomponentBuilders) context.getApplicationContext());
    }

    public AppComponent getComponent() {
        return component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ActivityComponentBuilder getActivityComponentBuilder(Class<? extends Activity> activityClass) {
        // An activity class missing from the injected map yields null from get, so this throws
        // NullPointerException.
        return activityComponentBuilders.get(activityClass).get();
    }
}

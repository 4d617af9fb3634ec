/*
 * Sends the launch to one of three screens, based on the connector state and the stored active
 * user, then records device and app version details in AppSettings. onCreate runs checkConnection
 * first and getDeviceInformations second. If the connector is already connected, the tab screen
 * opens. Otherwise a stored active user has their credentials copied into UserSettings and a
 * StartSmartHomeProcess is created, while no user, or any exception, leads to the user list.
 */
package com.zenmevik.mobile.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.AppSettings;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.UserSettings;
import com.zenmevik.mobile.data.DBAdapter;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.di.components.MainActivityComponent;
import com.zenmevik.mobile.di.general.HasActivitySubcomponentBuilders;
import com.zenmevik.mobile.di.modules.MainActivityModule;
import com.zenmevik.mobile.helpers.StartSmartHomeProcess;
import com.zenmevik.mobile.models.DataUser;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // finish() here only schedules the close, so getDeviceInformations still runs in every
        // branch.
        checkConnection();
        getDeviceInformations();
    }

    @Override
    protected void injectMembers(HasActivitySubcomponentBuilders hasActivitySubcomponentBuilders) {

        // The builder registered for MainActivity.class is cast to this activity's component
        // builder, given a module that wraps this activity, and then used to inject this
        // instance's fields.
        MainActivityComponent.Builder builder =
                (MainActivityComponent.Builder) hasActivitySubcomponentBuilders.getActivityComponentBuilder(MainActivity.class);
        MainActivityComponent component = builder.activityModule(new MainActivityModule(this)).build();
        component.injectMembers(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void checkConnection() {

        try {

            if (InterraData.connector.isConnected()) {
                Intent intent = new Intent(getApplicationContext(), RootTabsActivity.class);
                startActivity(intent);
                finish();
            } else {
                DataUser currentUser;
                // A failing database lookup counts as no active user, so it leads to the user list
                // through the else branch rather than the outer catch.
                try {
                    currentUser = DBAdapter.getInstance().getActiveUser();
                } catch (Exception e) {
                    currentUser = null;
                }

                if (currentUser != null) {
                    // The shared UserSettings.currentUser is filled before the start process is
                    // created; unlike the other branches, this activity is not finished here.
                    UserSettings.currentUser.username = currentUser.getUserName();
                    UserSettings.currentUser.password = currentUser.getUserPassword();
                    UserSettings.currentUser.userID = currentUser.getId();
                    new StartSmartHomeProcess(this, currentUser, true);
                } else {
                    Intent intent = new Intent(getApplicationContext(), UserListsActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (Exception e) {
            Logger.e("Error: " + e);
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), UserListsActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public void getDeviceInformations() {
        try {
            PackageInfo pInfo = SmartHomeApplication.getInstance()
                    .getPackageManager()
                    .getPackageInfo(SmartHomeApplication.getInstance()
                            .getPackageName(), 0);

            // All three fields are set only after the package lookup succeeds; if it throws, each
            // keeps its earlier value.
            AppSettings.DEVICE_OS = "ANDROID";
            AppSettings.DEVICE_OS_VERSION = Build.VERSION.RELEASE;
            AppSettings.APP_VERSION = pInfo.versionName;
        } catch (Exception e) {
            Logger.e("Error while gettin Device Informations. " + e);
        }
    }
}

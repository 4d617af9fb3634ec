/*
 * Shows one alarm screen. onCreate reads a detail flag, a title and a device id from the launching
 * Intent, and init places an AlarmDetailFragment built from them into the container. On back, the
 * activity removes the public fragment field's fragment if it is set, then starts RootTabsActivity
 * and finishes.
 */
package com.zenmevik.mobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.fragments.AlarmDetailFragment;
import com.zenmevik.mobile.fragments.BaseLocationItemFragment;

public class AlarmDetailActivity extends FragmentActivity {

    public static String ALARM_TITLE = "Alarm1";
    public static String ALARM_DETAIL = "detail";
    public static String ALARM_ID = "alarmid";
    /**
     * init does not assign this field, so onBackPressed removes a fragment only when other code
     * has set it.
     */
    public BaseLocationItemFragment fragment;
    Boolean isDetail = true;
    String title = "Alarms";
    int alarmDeviceId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_activity);
        isDetail = getIntent().getBooleanExtra(ALARM_DETAIL, true);
        // getStringExtra returns null when the extra is missing, which replaces the "Alarms"
        // default, so the fragment can receive a null title.
        title = getIntent().getStringExtra(ALARM_TITLE);
        // A missing id extra gives device id 0.
        alarmDeviceId = getIntent().getIntExtra(ALARM_ID, 0);
        init();
    }

    private void init() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.messageFragmentContainer, AlarmDetailFragment.newInstance(this, title, isDetail, alarmDeviceId))
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            try {
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(fragment)
                        .commit();
            } catch (Exception e) {
                Logger.e("Error fragment " + e);
            }
        }

        // RootTabsActivity is started before super.onBackPressed finishes this activity, so back
        // lands on the tabs screen even when another screen launched this one.
        Intent intent = new Intent(this, RootTabsActivity.class);

        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}

/*
 * Shows one ServicesDetailFragment for the service title and id passed in the starting intent.
 * Back removes the fragment held in the public field, if one is set, then opens RootTabsActivity
 * before this activity closes.
 */
package com.zenmevik.mobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.fragments.BaseLocationItemFragment;
import com.zenmevik.mobile.fragments.ServicesDetailFragment;

public class ServicesDetailActivity extends FragmentActivity {

    public BaseLocationItemFragment fragment;
    /**
     * SERVICE_TITLE and SERVICE_ID are the extra keys, not values; the field defaults below are
     * replaced in onCreate.
     */
    public static String SERVICE_TITLE = "SERVICE";
    public static String SERVICE_ID = "1";
    Boolean isDetail = true;
    String service_Title = "Services";
    int service_Id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_activity);
        service_Title = getIntent().getStringExtra(SERVICE_TITLE);
        // A missing title extra leaves service_Title null, and a missing id gives 0.
        service_Id = getIntent().getIntExtra(SERVICE_ID, 0);

        init();
    }

    private void init() {

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.messageFragmentContainer, ServicesDetailFragment.newInstance(this, service_Title, service_Id))
                .commit();
    }

    @Override
    public void onBackPressed() {

        if (fragment != null) {
            try {

                // A failure during removal is only logged, so the navigation below still happens.
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(fragment)
                        .commit();

            } catch (Exception e) {
                Logger.e("Error fragment " + e);
            }
        }

        // RootTabsActivity is started before super.onBackPressed finishes this activity.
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

package com.zenmevik.mobile.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.di.general.HasActivitySubcomponentBuilders;

/**
 * Activity that takes its members from its own subcomponent, found through the application.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectMembers(SmartHomeApplication.get(this));
        super.onCreate(savedInstanceState);
    }

    protected abstract void injectMembers(HasActivitySubcomponentBuilders hasActivitySubcomponentBuilders);
}

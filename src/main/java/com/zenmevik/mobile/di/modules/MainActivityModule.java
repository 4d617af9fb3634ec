package com.zenmevik.mobile.di.modules;

import com.zenmevik.mobile.activities.MainActivity;

import dagger.Module;

@Module
public class MainActivityModule extends ActivityModule<MainActivity> {

    public MainActivityModule(MainActivity activity) {
        super(activity);
    }
}

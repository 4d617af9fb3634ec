package com.zenmevik.mobile.di.modules;

import android.app.Application;
import android.content.Context;

import com.zenmevik.mobile.SmartHomeApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application and its context.
 */
@Module
public class AppModule {

    private final SmartHomeApplication application;

    public AppModule(SmartHomeApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return application;
    }

    @Provides
    @Singleton
    Context providesBaseContext() {
        return application.getBaseContext();
    }
}

/*
 * Declares the application-wide Dagger component, singleton-scoped, assembled from the app,
 * network and activity-binding modules. It exposes the context, application and Gson instances and
 * injects members into SmartHomeApplication.
 */
package com.zenmevik.mobile.di.components;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.di.modules.ActivityBindingModule;
import com.zenmevik.mobile.di.modules.AppModule;
import com.zenmevik.mobile.di.modules.NetModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetModule.class, ActivityBindingModule.class})
public interface AppComponent {

    Context context();

    Application application();

    Gson gson();

    SmartHomeApplication inject(SmartHomeApplication smartHomeApplication);

}

/*
 * Registers MainActivityComponent as a subcomponent and adds its builder to a multibound map keyed
 * by activity class.
 */
package com.zenmevik.mobile.di.modules;

import com.zenmevik.mobile.activities.MainActivity;
import com.zenmevik.mobile.di.components.MainActivityComponent;
import com.zenmevik.mobile.di.general.ActivityComponentBuilder;
import com.zenmevik.mobile.di.general.ActivityKey;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

/**
 * Module to declare the components and have a namespace holder
 */
@Module(subcomponents = {
        MainActivityComponent.class
})
public abstract class ActivityBindingModule {
  // @IntoMap with @ActivityKey puts this builder under the MainActivity.class key.
  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  public abstract ActivityComponentBuilder mainActivityComponentBuilder(MainActivityComponent.Builder builder);
}

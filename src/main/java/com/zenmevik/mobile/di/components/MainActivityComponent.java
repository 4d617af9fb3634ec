package com.zenmevik.mobile.di.components;

import com.zenmevik.mobile.activities.MainActivity;
import com.zenmevik.mobile.di.general.ActivityComponent;
import com.zenmevik.mobile.di.general.ActivityComponentBuilder;
import com.zenmevik.mobile.di.modules.MainActivityModule;
import com.zenmevik.mobile.di.scopes.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = MainActivityModule.class)
public interface MainActivityComponent extends ActivityComponent<MainActivity> {

    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder<MainActivityModule, MainActivityComponent> {
    }
}

package com.zenmevik.mobile.di.modules;

import com.zenmevik.mobile.di.scopes.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Base of the activity modules: provides the activity a subcomponent is built for.
 *
 * @param <T> the activity
 */
@Module
public abstract class ActivityModule<T> {

    protected final T activity;

    public ActivityModule(T activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    public T provideActivity() {
        return activity;
    }
}

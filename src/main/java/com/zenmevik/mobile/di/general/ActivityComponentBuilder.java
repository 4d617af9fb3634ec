package com.zenmevik.mobile.di.general;

import com.zenmevik.mobile.di.modules.ActivityModule;

/**
 * Builder interface implemented by all activity subcomponent builders.
 *
 * @param <M> the activity module passed to the builder
 * @param <C> the component built
 */
public interface ActivityComponentBuilder<M extends ActivityModule, C extends ActivityComponent> {

    /**
     * Returns a builder so the module call can be chained into build().
     */
    ActivityComponentBuilder<M, C> activityModule(M module);

    C build();

}

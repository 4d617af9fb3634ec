package com.zenmevik.mobile.di.general;

import android.app.Activity;

/**
 * <p> When extended it makes sure that all implementers will have a Activity builder </p>
 */

public interface HasActivitySubcomponentBuilders {

    /**
     * Returns the builder for the specified subcomponent.
     *
     * @param subcomponentClass The corresponding Android {@link android.app.Activity} class to get the matching builder
     * @return the matching builder
     */
    ActivityComponentBuilder getActivityComponentBuilder(Class<? extends Activity> subcomponentClass);

}

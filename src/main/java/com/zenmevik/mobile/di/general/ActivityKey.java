package com.zenmevik.mobile.di.general;

import android.app.Activity;

import dagger.MapKey;

/**
 * <p> Java Annotation for adding a MapKey Component to the map module </p>
 */

@MapKey
public @interface ActivityKey {
    /**
     * <p> get the value for the Map key </p>
     *
     * @return the value of the map component as a class parameter assigned to it
     */
    Class<? extends Activity> value();
}

package com.zenmevik.activitylib.catlog.util;

/**
 * Interface to define an action to be performed
 * with any kind of the result.
 */
public interface Callback<T> {
    /**
     * Performs an action with the provided result.
     * @param item
     */
    void onCallback(T item);
}

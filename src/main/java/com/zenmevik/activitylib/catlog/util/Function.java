package com.zenmevik.activitylib.catlog.util;

/**
 * The interface for any kind of custom Functions
 * to define some custom behavior for different tasks.
 */
public interface Function<E, T> {
    /**
     * Performs a function with the provided argument.
     * @param base
     */
    T apply(E base);
}

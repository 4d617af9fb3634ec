/*
 * Lets an anonymous Runnable carry one typed value, set at construction, through the public field
 * model.
 */
package com.zenmevik.core.runnables;

public abstract class RunnableSingleModel<T> implements Runnable {
    public T model;
    public RunnableSingleModel( T model) {
        this.model = model;
    }
}

/*
 * Abstract selection callback that holds a model of one type and receives the chosen item, of a
 * second type, in onSelect.
 */
package com.zenmevik.activitylib.general;

public abstract class OnSelectModelSingle<T1,T2> {
    public T1 model;
    public abstract void onSelect(T2 item);
    public OnSelectModelSingle(T1 model) {
        this.model = model;
    }

    /**
     * Leaves model null, so onSelect code must not assume a model is present.
     */
    public OnSelectModelSingle() {
    }
}

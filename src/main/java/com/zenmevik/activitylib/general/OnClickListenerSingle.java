/*
 * Abstract click listener base that carries one typed model, set at construction, for onClick.
 */
package com.zenmevik.activitylib.general;

import android.view.View;

public abstract class OnClickListenerSingle<T> implements View.OnClickListener {
    public T model;
    public OnClickListenerSingle(T model) {
        this.model = model;
    }
}

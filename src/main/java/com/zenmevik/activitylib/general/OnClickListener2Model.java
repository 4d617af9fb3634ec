/*
 * Abstract click listener base that carries two typed models, set at construction, for a
 * subclass's onClick to read.
 */
package com.zenmevik.activitylib.general;

import android.view.View;

public abstract class OnClickListener2Model<T1,T2> implements View.OnClickListener {
    public T1 model1;
    public T2 model2;
    public OnClickListener2Model(T1 model1,T2 model2) {
        this.model1 = model1;
        this.model2 = model2;
    }
}

/*
 * Lets an anonymous Runnable carry two typed values, model1 and model2, set when it is built.
 */
package com.zenmevik.core.runnables;

public abstract class RunnableTwoModel<T1,T2> implements Runnable {

    public T1 model1;
    public T2 model2;

    public RunnableTwoModel(T1 model1, T2 model2) {
        this.model1 = model1;
        this.model2 = model2;
    }
}

/*
 * Gives an anonymous Runnable three typed values, fixed at construction and read through model1 to
 * model3.
 */
package com.zenmevik.core.runnables;

public abstract class RunnableThreeModel<T1,T2,T3> implements Runnable {

    public T1 model1;
    public T2 model2;
    public T3 model3;

    public RunnableThreeModel(T1 model1, T2 model2, T3 model3) {
        this.model1 = model1;
        this.model2 = model2;
        this.model3 = model3;
    }
}

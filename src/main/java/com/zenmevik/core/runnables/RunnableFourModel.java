/*
 * Carries four values of independent generic types, assigned once in the constructor and exposed
 * as public fields for an anonymous subclass to read.
 */
package com.zenmevik.core.runnables;

public abstract class RunnableFourModel<T1,T2,T3,T4> {

    public T1 model1;
    public T2 model2;
    public T3 model3;
    public T4 model4;

    public RunnableFourModel(T1 model1, T2 model2, T3 model3, T4 model4) {
        this.model1 = model1;
        this.model2 = model2;
        this.model3 = model3;
        this.model4 = model4;
    }
}

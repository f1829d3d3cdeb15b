/*
 * Base for FloatFunction decorators holding one inner function in a protected field for subclasses
 * to sample; setWrapped replaces it.
 */
package com;

public abstract class WrappingFunction implements FloatFunction {

    protected FloatFunction wrapped;

    /**
     * Construct a new WrappingFunction
     */
    public WrappingFunction(FloatFunction source) {
        wrapped = source;
    }

    public void setWrapped(FloatFunction source) {
        wrapped = source;
    }

    public FloatFunction getWrapped() {
        return wrapped;
    }
}

package com;

import java.util.EventListener;

public interface ValueChangeListener2<T> extends EventListener {

    /**
     * Gets called when the value is changed.
     *
     * @param oldValue old value
     * @param newValue new value
     */
    void valueChanged(T oldValue, T newValue);
}

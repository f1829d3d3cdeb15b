package com;

/**
 * The old and new value of a named value that changed.
 */
public class ChangeInfo {
    private final Object oldValue;
    private final Object newValue;

    public ChangeInfo(Object oldValue, Object newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
}

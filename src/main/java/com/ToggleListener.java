package com;

/**
 * One of the four character set slots (G0-G3) of a terminal and the character set designated into it.
 */
public class ToggleListener {
    private final int index;
    private KeyValue value = KeyValue.US_ASCII;

    public ToggleListener(int index) {
        this.index = index;
    }

    /** Number of the slot: 0 for G0 up to 3 for G3. */
    public int getCode() {
        return index;
    }

    KeyValue getValue() {
        return value;
    }

    public void setValue(KeyValue value) {
        this.value = value;
    }
}

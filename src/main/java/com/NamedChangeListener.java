package com;

/**
 * Told when a named value changes.
 */
public interface NamedChangeListener {
    void changed(String name, ChangeInfo info);
}

package com;

import java.awt.event.FocusEvent;

/**
 * Handles a focus event that a focus adapter passes on.
 */
public interface FocusCallback {
    void onFocus(FocusEvent event);
}

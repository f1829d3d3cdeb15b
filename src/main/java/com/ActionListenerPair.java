package com;

import java.awt.event.ActionEvent;
import java.util.EventListener;

/**
 * Listener with two action callbacks.
 */
public interface ActionListenerPair extends EventListener {
    void actionBegan(ActionEvent event);

    void actionEnded(ActionEvent event);
}

package com.dialog;

import java.awt.event.ActionEvent;

/**
 * Receives the button presses of an editor or dialog: accept, cancel, and the alternate action.
 */
public interface DialogCallback {

    void onAlternate(ActionEvent event);

    void onOk(ActionEvent event);

    void onCancel(ActionEvent event);
}

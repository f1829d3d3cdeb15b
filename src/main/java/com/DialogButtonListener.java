/*
 * Handles the dialog buttons of an EditorHost: OK stores the editor's value in the host and hides
 * its window, Cancel only hides it, and the alternate button does nothing.
 */
package com;

import com.dialog.DialogCallback;

import java.awt.event.ActionEvent;

class DialogButtonListener implements DialogCallback {
    final EditorHost dialog;

    DialogButtonListener(EditorHost this_dialog) {
        this.dialog = this_dialog;
    }

    @Override
    public void onAlternate(ActionEvent event) {
    }

    @Override
    public void onOk(ActionEvent event) {
        this.dialog.setValue(this.dialog.editor.getValue());
        this.dialog.window.setVisible(false);
    }

    @Override
    public void onCancel(ActionEvent event) {
        this.dialog.window.setVisible(false);
    }
}

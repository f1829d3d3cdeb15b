/*
 * On any action, sets the dialog's result to 0 before disposing it, so code that reads result
 * after the dialog closes sees 0.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogListener implements ActionListener {
    final FileChooserDialog dialog;

    CloseDialogListener(FileChooserDialog target) {
        dialog = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        dialog.result = 0;
        dialog.dispose();
    }
}

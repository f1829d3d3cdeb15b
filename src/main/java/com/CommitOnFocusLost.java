/*
 * Focus listener for a FileChooserPanel that calls commit on the panel when focus leaves, but only
 * if the text field still agrees with the panel's selection.
 */
package com;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CommitOnFocusLost extends FocusAdapter {
    final FileChooserPanel owner;

    CommitOnFocusLost(FileChooserPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Commits when the field is blank and nothing is selected, or when the field text equals
        // the selection text exactly. Blankness is judged after trimming, but the comparison with
        // the selection is not.
        if ((owner.selection == null && owner.textField.getText().trim().equals(""))
                || (owner.selection != null && owner.getSelectionText().equals(owner.textField.getText()))) {
            owner.commit();
        }
    }
}

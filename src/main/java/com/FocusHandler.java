/*
 * Keeps a TextEditor's focus indicator refreshed on focus changes and, on gaining focus, stamps
 * the editor's last focus time and clears its inactive flag.
 */
package com;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler extends FocusAdapter {

    final TextEditor owner;

    FocusHandler(TextEditor editor) {
        owner = editor;
    }

    @Override
    public void focusGained(FocusEvent focusevent) {
        TextEditor.getFocusIndicator(owner).refresh();
        owner.lastFocusTime = System.currentTimeMillis();
        owner.inactive = false;
    }

    @Override
    public void focusLost(FocusEvent focusevent) {
        // Refreshes only when an indicator exists.
        if(TextEditor.getFocusIndicator(owner) != null)
            TextEditor.getFocusIndicator(owner).refresh();
    }

}

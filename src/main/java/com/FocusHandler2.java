/*
 * Keeps the editor's caret in step with keyboard focus: gaining focus reapplies the caret style
 * from the options, restarts the caret, records the focus time and unhides it; losing focus resets
 * the caret and reports the loss.
 */
package com;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler2 extends FocusAdapter {

    final TextEditor editor;

    FocusHandler2(TextEditor editor) {
        this.editor = editor;
    }

    @Override
    public void focusGained(FocusEvent e) {
        TextEditor.setCaretStyle(editor, TextEditor.getOptions(editor).getCaretStyle());
        TextEditor.getCaret(editor).reset();
        editor.lastFocusTime = System.currentTimeMillis();
        editor.caretHidden = false;
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (TextEditor.getCaret(editor) != null)
            TextEditor.getCaret(editor).reset();
        TextEditor.updateFocus(editor, e.getComponent(), false);
    }
}

/*
 * Named Swing action: the label goes to AbstractAction, and each invocation calls the TextEditor's
 * performAction.
 */
package com;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActionHandler4 extends AbstractAction {
    final TextEditor owner;

    ActionHandler4(TextEditor TextEditor, String string) {
        super(string);
        this.owner = TextEditor;
    }

    public void actionPerformed(ActionEvent event) {
        owner.performAction();
    }
}

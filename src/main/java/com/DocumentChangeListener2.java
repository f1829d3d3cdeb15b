/*
 * Reruns the owning input panel's search whenever its document changes, whether by insertion,
 * removal or attribute change, so the results follow the text as it is edited.
 */
package com;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener2 implements DocumentListener {
    final InputPanel owner;

    DocumentChangeListener2(InputPanel inputPanel) {
        this.owner = inputPanel;
    }

    @Override
    public void insertUpdate(DocumentEvent documentEvent) {
        this.update();
    }

    @Override
    public void removeUpdate(DocumentEvent documentEvent) {
        this.update();
    }

    @Override
    public void changedUpdate(DocumentEvent documentEvent) {
        this.update();
    }

    private void update() {
        this.owner.applySearch();
    }
}

/*
 * Keeps one DocumentTextListener attached to the document a component currently holds, by reacting
 * to a property change event. The listener is removed from the old document and added to the new
 * one, so it never listens to a replaced document.
 */
package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.text.Document;

class DocumentSwapListener implements PropertyChangeListener {
    final DocumentTextListener listener;

    DocumentSwapListener(DocumentTextListener this_listener) {
        this.listener = this_listener;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        Object oldValue = evt.getOldValue();
        // A value that is null or not a Document is skipped on either side.
        if (oldValue != null
                && (oldValue instanceof Document oldDocument)) {
            oldDocument.removeDocumentListener(listener);
        }
        Object newValue = evt.getNewValue();
        if (newValue != null
                && (newValue instanceof Document newDocument)) {
            newDocument.addDocumentListener(listener);
        }
    }
}

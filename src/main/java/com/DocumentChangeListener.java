package com;

import javax.swing.event.DocumentEvent;

/**
 * Receives document change events.
 */
public interface DocumentChangeListener {
	public void onDocumentChange(DocumentEvent event);
}

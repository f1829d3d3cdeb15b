/*
 * Ends table cell editing whenever a date change is reported, whatever the new date.
 */
package com;

import java.util.Date;

class DateEditorStopper implements DateListener {
	final TableComponentEditor editor;

	DateEditorStopper(TableComponentEditor tableComponentEditor) {
		this.editor = tableComponentEditor;
	}

	@Override
	public void dateChanged(Date date) {
		this.editor.stopCellEditing();
	}
}

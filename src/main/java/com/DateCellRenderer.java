/*
 * Renders values with the default locale's date format, created lazily on first use, and renders
 * null as empty text.
 */
package com;

import java.text.DateFormat;

@SuppressWarnings("serial")
public class DateCellRenderer extends BaseValueRenderer {
	private DateFormat	dateFormat;
	
	public DateCellRenderer() {
	}
	
	@Override
	public void setValue(Object value) {
		if (dateFormat == null) {
			dateFormat = DateFormat.getDateInstance();
		}
		setText((value == null) ? "" : dateFormat.format(value));
	}
}

/*
 * Right-aligned renderer that formats values with a lazily created default-locale number format,
 * and renders null as empty text.
 */
package com;

import java.text.NumberFormat;

@SuppressWarnings("serial")
public class NumberCellRenderer extends RightAlignedRenderer {
	private NumberFormat	numberFormat;
	
	public NumberCellRenderer() {}
	
	@Override
	public void setValue(Object value) {
		if (numberFormat == null) {
			numberFormat = NumberFormat.getInstance();
		}
		setText((value == null) ? "" : numberFormat.format(value));
	}
}

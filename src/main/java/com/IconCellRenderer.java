/*
 * Renders Icon values centered as the cell icon, and clears the icon for any other value,
 * including null.
 */
package com;

import javax.swing.Icon;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class IconCellRenderer extends BaseValueRenderer {
	
	public IconCellRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	@Override
	public void setValue(Object value) {
		setIcon((value instanceof Icon) ? (Icon) value : null);
	}
}

/*
 * Right-aligns the base value renderer. NumberCellRenderer builds on it.
 */
package com;

import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class RightAlignedRenderer extends BaseValueRenderer {
	public RightAlignedRenderer() {
		setHorizontalAlignment(SwingConstants.RIGHT);
	}
}

package com;

import java.awt.Dimension;

/**
 * Message label of a ProgressDialog: widened by the dialog's padding, and repacks the dialog when its text changes.
 */
class ScrollingLabel extends TextLabel {
	final ProgressDialog owner;

	ScrollingLabel(ProgressDialog owner, String text, int horizontalAlignment) {
		super(text, horizontalAlignment, new Object[0]);
		this.owner = owner;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (owner != null) {
			size.width += owner.getPadding();
		}
		return size;
	}

	@Override
	public void setText(String text) {
		super.setText(text);
		if (owner != null && owner.isVisible()) {
			owner.pack();
		}
	}
}

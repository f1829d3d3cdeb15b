package com;

import java.awt.Dimension;

/**
 * Progress bar of a ProgressDialog: widened by the dialog's padding, and repacks the dialog when its text changes.
 */
class TextProgressBar extends ProgressBar {
	final ProgressDialog owner;

	TextProgressBar(ProgressDialog owner, int orientation, int minimum, int maximum) {
		super(orientation, minimum, maximum);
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
	public void setString(String text) {
		super.setString(text);
		if (owner != null && owner.isVisible()) {
			owner.pack();
		}
	}
}

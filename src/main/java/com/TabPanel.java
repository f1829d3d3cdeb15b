package com;

import java.awt.Color;

/**
 * Colour set of a panel: background, border and the background while highlighted.
 */
public class TabPanel {

	protected final Color background;
	protected final Color borderColor;
	protected final Color highlightColor;

	public TabPanel(Color background, Color borderColor, Color highlightColor) {
		this.background = background;
		this.borderColor = borderColor;
		this.highlightColor = highlightColor;
	}

	public Color getBackground() {
		return background;
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public Color getHighlightColor() {
		return highlightColor;
	}
}

package com;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Scroll pane of the application's panels: optional wheel scrolling, a scroll unit for both bars, a fixed width and a line border.
 */
public class Viewport extends JScrollPane {
	private static boolean overlayMode;
	private static boolean compact;
	private int preferredWidth = -1;

	public Viewport(Component view) {
		this(view, true);
	}

	public Viewport(Component view, boolean wheelScrolling) {
		super(view);
		setWheelScrollingEnabled(wheelScrolling);
	}

	public static boolean isOverlayMode() {
		return overlayMode;
	}

	public static boolean isCompact() {
		return compact;
	}

	/** Sets the unit increment of both scroll bars. */
	public void setScrollUnit(int unit) {
		getHorizontalScrollBar().setUnitIncrement(unit);
		getVerticalScrollBar().setUnitIncrement(unit);
	}

	public JScrollBar getHorizontalBar() {
		return getHorizontalScrollBar();
	}

	public JScrollBar getVerticalBar() {
		return getVerticalScrollBar();
	}

	/** Gives the pane a preferred width; the height still follows the view. */
	public void setPreferredWidth(int width) {
		this.preferredWidth = width;
		revalidate();
	}

	/** Fixes the width of the pane: it is both preferred and minimum width. */
	public void setPanelWidth(int width) {
		setPreferredWidth(width);
		setMinimumSize(new Dimension(width, 0));
	}

	/** Line border of the given thickness; 0 removes the border. */
	public void setBorderSize(int size) {
		setBorder(size > 0 ? BorderFactory.createLineBorder(UiTheme2.borderColor, size) : BorderFactory.createEmptyBorder());
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (preferredWidth >= 0 && !isPreferredSizeSet()) {
			size.width = preferredWidth;
		}
		return size;
	}
}

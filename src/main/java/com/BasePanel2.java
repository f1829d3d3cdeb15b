/*
 * Panel that keeps its cursor, line border and background in step with four flags (clickable,
 * bordered, highlighted, hovered), taking its colours from a TabPanel style. Each setter, and the
 * mouse enter and exit handler, changes one flag and then calls refreshState, which recomputes all
 * three properties from all the flags, so the order of setter calls does not matter.
 */
package com;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

/**
 * Named panel with a colour set that can be clickable (hand cursor, highlight on hover), bordered and highlighted.
 */
@SuppressWarnings("serial")
public class BasePanel2 extends BasePanel {

	/**
	 * Colour source read on every refreshState; the name constructor fills it from look-and-feel
	 * keys, and any of those colours may be null.
	 */
	protected final TabPanel style;
	protected boolean clickable;
	protected boolean bordered = true;
	protected boolean highlighted;
	protected boolean hovered;

	public BasePanel2(String name) {
		this(new TabPanel(UIManager.getColor("Panel.background"), UIManager.getColor("Component.borderColor"),
				UIManager.getColor("List.selectionInactiveBackground")));
		setName(name);
	}

	public BasePanel2(TabPanel style) {
		this.style = style;
		// Hover is tracked even when the panel is not clickable; it only changes the background
		// while the panel is clickable and enabled.
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				hovered = true;
				refreshState();
			}

			@Override
			public void mouseExited(MouseEvent e) {
				hovered = false;
				refreshState();
			}
		});
		// Applies the first state at once: default cursor, and a line border if the style has a
		// border colour.
		refreshState();
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
		refreshState();
	}

	public void setBordered(boolean bordered) {
		this.bordered = bordered;
		refreshState();
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		refreshState();
	}

	/**
	 * Applies cursor, border and background for the current settings and repaints.
	 */
	public void refreshState() {
		setCursor(Cursor.getPredefinedCursor(clickable ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
		Color border = style.getBorderColor();
		if (bordered && border != null) {
			setBorder(BorderFactory.createLineBorder(border));
		} else {
			setBorder(null);
		}
		// Highlighting always lights the panel; hovering lights it only when it is clickable and
		// enabled.
		boolean lit = highlighted || (clickable && hovered && isEnabled());
		Color background = lit && style.getHighlightColor() != null ? style.getHighlightColor() : style.getBackground();
		// A null style background leaves the current background untouched.
		if (background != null) {
			setBackground(background);
		}
		repaint();
	}

	/**
	 * Whether the component is a direct child of this panel.
	 */
	public boolean hasComponent(Component component) {
		// Only direct children count; a component nested deeper has another parent and gives
		// false.
		return component != null && component.getParent() == this;
	}
}

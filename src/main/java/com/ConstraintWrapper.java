package com;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Transparent holder that keeps a component at its preferred size, with a gap on the left and at the top.
 */
@SuppressWarnings("serial")
public class ConstraintWrapper extends JPanel {

	protected final Component content;

	public ConstraintWrapper(Component content, int left, int top) {
		super(new BorderLayout());
		this.content = content;
		setOpaque(false);
		setBorder(javax.swing.BorderFactory.createEmptyBorder(top, left, 0, 0));
		add(content, BorderLayout.NORTH);
	}
}

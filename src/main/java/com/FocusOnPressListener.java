package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener that switches focus to a component.
 */
class FocusOnPressListener extends MouseAdapter
{
	final FlagOwner component;

	FocusOnPressListener(FlagOwner component)
	{
		super();

		this.component = component;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		component.requestFocusInWindow();
	}
}

package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action listener that steps a layout item's fade value down to zero.
 */
class FadeActionListener implements ActionListener
{
	final LayoutItem owner;

	FadeActionListener(LayoutItem owner)
	{
		super();

		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		String[] seh2 = LayoutItem.getFlags();

		if (owner.fade>0f)
		{
			owner.fade = Math.max(0f, owner.fade - owner.fadeStep);

			owner.revalidate();

			if (seh2 != null) {
				return;
			}
		}

		owner.fade = 0f;

		owner.finishFade();
		owner.controller.refresh();
	}
}

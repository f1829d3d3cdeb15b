/*
 * Moves focus back one item, wrapping to the last, when the key is selectPrevious on an editable
 * panel or focusPrevious on a selectable one.
 */
package com;

import java.awt.event.KeyEvent;

class SelectPreviousKeyHandler implements KeyAction
{
	final ButtonGroupPanel owner;

	SelectPreviousKeyHandler(
		ButtonGroupPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void handle(KeyEvent event)
	{
		String[] flags = LayoutItem.getControlFlags();
		if(ButtonGroupPanel.isEditableFor(owner) &&
		   KeyBindings.selectPrevious.matches(event) ||
		   ButtonGroupPanel.isSelectableFor(owner) &&
		   KeyBindings.focusPrevious.matches(event))
		{
			int ndx = owner.getSelectedIndex();
			// With no selection (-1) the last item is focused; the second call below targets that
			// same index.
			if(ndx == -1)
			{
				owner.focusItem(owner.getItemCount() - 1);
				if(flags != null) return;
			}
			owner.focusItem(
				ndx > 0 ? ndx - 1 :
					owner.getItemCount() - 1);
		}
	}
}

package com;

import java.awt.event.KeyEvent;
import java.util.List;

/**
 * Handles the cycle key mapping by switching to the next available key.
 */
class CycleKeyListener implements KeyHandler
{
	@Override
	public void handleKey(KeyEvent e)
	{
		String currentKey = ColumnTitles.getCurrentKey();

		List<String> codes = ColumnTitles.getKeys();

		// scan keys
		int index = codes.indexOf(currentKey);

		if (index != -1)
		{
			// change code
			if (index < codes.size() - 1) {
				ColumnTitles.setCurrentKey(codes.get(index + 1));
			} else {
				ColumnTitles.setCurrentKey(codes.get(0));
			}
		}
	}
}

/*
 * Item listener that stores a newly selected priority in the shared settings, saves them, and
 * refreshes the history panel with the settings' display value.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemSelectionListener implements ItemListener {
	final HistoryPanel target;

	ItemSelectionListener(HistoryPanel target) {
		this.target = target;
	}

	public void itemStateChanged(ItemEvent event) {
		// A state change of 1 is ItemEvent.SELECTED, so deselection events do nothing.
		if (event.getStateChange() == 1) {
			int priority = (Integer) event.getItem();
			// Selecting the priority already stored skips saving and refreshing.
			if (priority != AppContext.getInstance().getSettings().getPriority()) {
				AppContext.getInstance().getSettings().setPriority(priority);
				AppContext.getInstance().saveSettings();
				target.update(AppContext.getInstance().getSettings().getDisplayValue());
			}
		}
	}
}

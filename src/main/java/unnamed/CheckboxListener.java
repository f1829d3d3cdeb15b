/*
 * Forwards every checkbox state change to the owning dialog so it can refresh its radio buttons.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckboxListener implements ItemListener {
	final BulkEditDialog panel;

	CheckboxListener(final BulkEditDialog panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		this.panel.updateRadios();
	}
}

/*
 * List selection listener whose valueChanged is empty, so selection changes cause no action.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener5 implements ListSelectionListener {
	final ItemListPanel owner;

	SelectionListener5(ItemListPanel owner) {
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent listselectionevent) {
	}

}

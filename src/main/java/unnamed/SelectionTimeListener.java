/*
 * Stores the current wall-clock time in the owning table's lastEventTime on every selection
 * change, including intermediate adjusting events.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionTimeListener implements ListSelectionListener {
	final DraggableTable owner;

	SelectionTimeListener(DraggableTable draggableTable) {
		owner = draggableTable;
	}

	@Override
	public void valueChanged(ListSelectionEvent event) {
		owner.lastEventTime = System.currentTimeMillis();
	}
}

/*
 * Forwards each scroll bar adjustment to its delegate as a change notice, without the event.
 */
package com;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollListener implements AdjustmentListener {
	final ScrollBarDelegate sbd_;

	ScrollListener(final ScrollBarDelegate sbd) {
		sbd_ = sbd;
	}

	@Override
	public void adjustmentValueChanged(final AdjustmentEvent e) {
		sbd_.scrollChanged();
	}
}

/*
 * Listens for clicks on a JList and calls ClickTarget.activate with the clicked index when a left
 * click's count equals the target's activation click count. A count of zero or less turns
 * activation off.
 */
package com;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.SwingUtilities;

class ListDoubleClickHandler extends MouseAdapter {

	final ClickTarget selectionHandler;
	final JList list;
	
	ListDoubleClickHandler(ClickTarget selectionHandler, JList list) {
		super();
		this.selectionHandler = selectionHandler;
		this.list = list;
	}

	@Override
	public void mouseClicked(MouseEvent event) {

		boolean ls = selectionHandler.getActivationClickCount() > 0;
		
		if(ls && event.getClickCount() == selectionHandler.getActivationClickCount()) {
			boolean m_selector = SwingUtilities.isLeftMouseButton(event);
			
			if(m_selector) {
				Point point = event.getPoint();
				// locationToIndex returns the nearest cell even for a click in empty space below
				// the last item, so the bounds check makes sure the point lies on that cell; it
				// returns -1 for an empty list.
				int index = list.getUI().locationToIndex(list, point);
				boolean valid = index >= 0 && index < list.getModel().getSize() && list.getCellBounds(index, index).contains(point);
				
				if(valid) selectionHandler.activate(list, index);
			}
		}
	}
}

package com;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JList;

/**
 * Edits list cells in place: clicking a cell the set number of times lays an overlay component over it.
 */
public class ClickTarget {

	final JComponent overlay;

	int index = -1;

	Object item;

	private int activationClickCount = 2;

	/**
	 * @param overlay the component laid over the activated cell
	 */
	public ClickTarget(JComponent overlay) {
		this.overlay = overlay;
	}

	/**
	 * Registers the click and resize handlers on a list.
	 *
	 * @param list the list to edit
	 */
	public void install(JList list) {
		list.addMouseListener(new ListDoubleClickHandler(this, list));
		list.addComponentListener(new ListBoundsUpdater(this, list));
	}

	/**
	 * Shows the given items in the list.
	 *
	 * @param list the list
	 * @param items the items
	 */
	public void setItems(JList list, Object[] items) {
		deactivate(list);
		list.setModel(new ArrayListModel(this, items));
	}

	public int getActivationClickCount() {
		return activationClickCount;
	}

	/**
	 * @param count clicks that activate a cell; 0 or less turns activation off
	 */
	public void setActivationClickCount(int count) {
		activationClickCount = count;
	}

	/**
	 * @return <code>true</code> while the overlay is shown over a cell
	 */
	public boolean isActive() {
		return index >= 0 && overlay.getParent() != null;
	}

	/**
	 * Computes where the overlay goes for a cell.
	 *
	 * @param list the list
	 * @param index the cell index
	 * @param item the cell value
	 * @return the cell bounds, or <code>null</code> if the cell is gone
	 */
	public Rectangle computeBounds(JList list, int index, Object item) {
		if (index < 0 || index >= list.getModel().getSize() || list.getModel().getElementAt(index) != item) {
			return null;
		}
		return list.getCellBounds(index, index);
	}

	/**
	 * Lays the overlay over a cell.
	 *
	 * @param list the list
	 * @param index the cell index
	 */
	public void activate(JList list, int index) {
		Object value = list.getModel().getElementAt(index);
		Rectangle bounds = computeBounds(list, index, value);
		if (bounds == null) {
			return;
		}
		this.index = index;
		this.item = value;
		if (overlay.getParent() != list) {
			list.add(overlay);
		}
		overlay.setBounds(bounds);
		overlay.setVisible(true);
		list.revalidate();
		list.repaint();
		overlay.requestFocusInWindow();
	}

	/**
	 * Takes the overlay off the list.
	 *
	 * @param list the list
	 */
	public void deactivate(JList list) {
		if (overlay.getParent() == list) {
			list.remove(overlay);
			list.revalidate();
			list.repaint();
		}
		index = -1;
		item = null;
	}
}

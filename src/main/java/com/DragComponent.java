package com;

import java.awt.Point;

import javax.swing.JTabbedPane;

/**
 * Tab strip of a {@link Context}: a tabbed pane that can tell which tab lies under a point and from which tabs are dragged.
 */
public class DragComponent extends JTabbedPane {

	public DragComponent() {
		super(TOP, SCROLL_TAB_LAYOUT);
	}

	/**
	 * Returns the index of the tab under a point of this component.
	 *
	 * @param p the point in this component's coordinates
	 * @return the tab index, or -1 when no tab is there
	 */
	public int indexAt(Point p) {
		return indexAtLocation(p.x, p.y);
	}
}

/*
 * Toolbar holding three action buttons, added in the order first, second, third.
 */
package com;

import org.m.AppException;

class ToolBarGroup extends ToolBar {

	final ActionButton firstItem, secondItem, thirdItem;

	ToolBarGroup(ActionButton first, ActionButton second, ActionButton third) {
		Launcher.getData();
		this.firstItem = first;
		this.secondItem = second;
		this.thirdItem = third;
		// Keeps the toolbar fixed so it cannot be dragged out of its container.
		setFloatable(false);
		add(firstItem);
		add(secondItem);
		add(thirdItem);
		Object root = AppException.current();
		if (root != null) {
			Launcher.setData(new int[2]);
		}
	}
}

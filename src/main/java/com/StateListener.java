/*
 * Receives open, select, change and close notifications for a LayoutItem.
 */
package com;

import java.util.EventListener;

public interface StateListener extends EventListener {
	public void onOpen(LayoutItem window);

	public void onSelect(LayoutItem window);
	
	public void onChange(LayoutItem window);
	
	public void onClose(LayoutItem window);
}

/*
 * Tracks which added components implement ActionTarget. On each layout pass it hands that list,
 * with the container bounds from SizeCache, to ComponentFlowLayout for positioning. This layout
 * ignores all other components.
 */
package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

/**
 * A layout that arranges the added components implementing {@link ActionTarget} within the container bounds.
 */
public class NotifyingLayout extends DefaultLayout implements SwingConstants
{
	public NotifyingLayout() {}

	@Override
	public Dimension preferredLayoutSize(Container container) {
		return null;
	}

	@Override
	public void onComponentAdded(Component component, Object constraints)
	{
		// Adding, removing and laying out all synchronize on the same lock, so the list cannot
		// change while a layout pass reads it.
		synchronized (lock)
		{
			if (component instanceof ActionTarget) {
				listeners.add((ActionTarget)component);
			}
			return;
		}
	}

	@Override
	public void onComponentRemoved(Component component)
	{
		synchronized (lock)
		{
			if (component instanceof ActionTarget) {
				listeners.remove(component);
			}
			return;
		}
	}

	@Override
	public void layoutContainer(Container container)
	{
		synchronized (lock)
		{
			if (listeners.size()>0)
			{
				Rectangle rect = SizeCache.getBounds((Component)container);
				ComponentFlowLayout.layoutFlow(listeners, rect);
			}
	
			return;
		}
	}

	/**
	 * ActionTarget components in the order they were added. A component added twice appears twice,
	 * and each removal drops one entry.
	 */
	protected final List<ActionTarget> listeners = new ArrayList<ActionTarget>(2);

	protected final Object lock = new Object();
}

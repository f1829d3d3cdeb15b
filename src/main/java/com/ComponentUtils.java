package com;

import java.awt.Component;

/**
 * Component tree helpers.
 */
public final class ComponentUtils {

	private ComponentUtils() {
	}

	/** Marks the component and every parent up to its window as needing a new layout. */
	public static void invalidateHierarchy(Component component) {
		for (Component c = component; c != null; c = c.getParent()) {
			c.invalidate();
		}
	}
}

package com;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Finds the window of a component and tells whether its look (opacity, shape) can be changed.
 */
public final class WindowSupport {

	private WindowSupport() {
	}

	/** The component itself when it is a window, otherwise the window it is shown in (or null). */
	public static Window getWindow(Component component) {
		if (component == null) {
			return null;
		}
		return component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component);
	}

	/** True for a window whose opacity or shape this platform lets be set. */
	public static boolean supportsShaping(Window window) {
		return window != null && (WindowTranslucency.isTranslucencySupported() || WindowTranslucency.isShapeSupported());
	}
}

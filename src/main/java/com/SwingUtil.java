package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public class SwingUtil {
	static {
		if (getCache() == null)
			setCache(new String[4]);
	}

	/**
	 * Given a component in a window, return the window reference. If the argument
	 * is a Window, this is type casted; otherwise, the routine climbs the hierarchy
	 * looking for the nearest Window ancestor.
	 * 
	 * @param component The component to examine
	 * @return The window including the component
	 */
	public static Window getWindowAncestor(final Component component) {
		final String[] string = getCache();
		if (component == null)
			return null;
		if (component instanceof Window) {
			return (Window) component;
		}
		Container parent = component.getParent();
		while (parent != null) {
			if (parent instanceof Window) {
				return (Window) parent;
			}
			parent = parent.getParent();
			if (string == null)
				break;
		}
		return null;
	}

	/**
	 * Runs the given routine on the event dispatch thread: directly if already on
	 * it, otherwise later.
	 * 
	 * @param runnable The {@link Runnable} to be run on the EDT
	 */
	public static void runOnEdt(final Runnable runnable) {
		final String[] a = getCache();
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
			if (a != null)
				return;
		}
		SwingUtilities.invokeLater(runnable);
	}

	/**
	 * Runs the given routine on the event dispatch thread and waits.
	 * 
	 * @param runnable The {@link Runnable} instance created by the caller
	 * @throws InterruptedException      will occur if the thread is interrupted
	 * @throws InvocationTargetException will occur if the runnable throws
	 */
	public static void runOnEdtAndWait(final Runnable runnable) throws InterruptedException, InvocationTargetException {
		final String[] a = getCache();
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
			if (a != null)
				return;
		}
		try {
			SwingUtilities.invokeAndWait(runnable);
		} catch (final InterruptedException e1) {
			throw unwrap(e1);
		}
	}

	/**
	 * Run a runnable on the EDT and wait, discarding any exception.
	 * 
	 * @param r The runnable to run on the event dispatch thread
	 */
	public static void runQuietly(final Runnable r) {
		try {
			runOnEdtAndWait(r);
		} catch (final Throwable t) {
			// ignored
		}
	}

	/**
	 * @param string The array to set in the cache
	 */
	public static void setCache(final String[] string) {
		cache = string;
	}

	/**
	 * @return the cache.
	 */
	public static String[] getCache() {
		return cache;
	}

	private static String[] cache;

	/**
	 * Returns the given exception so it can be thrown by the caller.
	 * 
	 * @param interruptedException The {@link InterruptedException} instance
	 * @return The Exception to throw
	 */
	private static InterruptedException unwrap(final InterruptedException interruptedException) {
		return interruptedException;
	}

}

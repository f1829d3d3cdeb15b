/*
 * Sends all eleven callbacks, the four component callbacks and the seven window callbacks, to the
 * single abstract forwardComponentEvent, so a subclass handles window state and geometry changes
 * in one place. A subclass must be registered both as a window listener and as a component
 * listener to get every event.
 */
package com;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Listens to a window's window and component events and hands each of them to one method.
 */
public abstract class ComponentAdapterBase implements WindowListener, ComponentListener {

	/**
	 * Every event arrives here, so an implementation that needs to tell them apart must check the
	 * event's ID or type.
	 */
	public abstract void forwardComponentEvent(ComponentEvent ev);

	@Override
	public void componentResized(ComponentEvent e) {
		forwardComponentEvent(e);
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		forwardComponentEvent(e);
	}

	@Override
	public void componentShown(ComponentEvent e) {
		forwardComponentEvent(e);
	}

	@Override
	public void componentHidden(ComponentEvent e) {
		forwardComponentEvent(e);
	}

	/**
	 * WindowEvent is a subclass of ComponentEvent, so window events are passed on unchanged
	 * through the same method as component events.
	 */
	@Override
	public void windowOpened(WindowEvent e) {
		forwardComponentEvent(e);
	}

	@Override
	public void windowClosing(WindowEvent e) {
		forwardComponentEvent(e);
	}

	@Override
	public void windowClosed(WindowEvent e) {
		forwardComponentEvent(e);
	}

	@Override
	public void windowIconified(WindowEvent e) {
		forwardComponentEvent(e);
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		forwardComponentEvent(e);
	}

	@Override
	public void windowActivated(WindowEvent e) {
		forwardComponentEvent(e);
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
		forwardComponentEvent(e);
	}
}

/*
 * Starts a DelayTimer while the mouse is over a component and cancels it on exit, press or
 * release, also dismissing that component's bubbles.
 */
package com;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.ref.WeakReference;

class ComponentHoverHandler extends MouseAdapter {
	/**
	 * Held weakly so the handler does not keep the component alive; each handler returns early
	 * once the component is collected.
	 */
	final WeakReference componentRef;

	final DelayTimer listener;

	ComponentHoverHandler(WeakReference component, DelayTimer timer) {
		this.componentRef = component;
		this.listener = timer;
		
	}

	public void mouseEntered(MouseEvent event) {
		Component component = (Component) componentRef.get();
		if (component != null) {
			Window window = WindowUtil.getWindow(component);
			// The timer starts only when the window is showing and active, so hovering in a
			// background window does nothing.
			if (window.isShowing() && window.isActive()) {
				listener.start();
			}
		}
	}

	public void mouseExited(MouseEvent event) {
		handleExit();
	}

	/**
	 * A press or release counts as leaving, so clicking cancels any pending timer just like moving
	 * away.
	 */
	@Override
	public void mousePressed(MouseEvent event) {
		handleExit();
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		handleExit();
	}

	/**
	 * Stops the timer before dismissing bubbles.
	 */
	private void handleExit() {
		Component component = (Component) componentRef.get();
		if (component != null) {
			listener.stop();
			Ticker.dismissBubbles(component);
		}
	}
}

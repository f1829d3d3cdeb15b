/*
 * Callback contract with one method that receives a WindowEvent.
 */
package com;

import java.awt.event.WindowEvent;

public interface WindowEventHandler {
	public void handleWindowEvent(WindowEvent event);
}

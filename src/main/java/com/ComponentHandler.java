/*
 * Declares a handler that attaches to an AWT component and takes a numeric status with text.
 */
package com;

import java.awt.Component;

public interface ComponentHandler {
	void attachTo(Component component);
	
	void setStatus(int status, String text);
}

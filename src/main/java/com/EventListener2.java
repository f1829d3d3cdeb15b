package com;

import java.awt.event.ComponentEvent;

/**
 * Receives the window and component events of a window as one stream.
 */
public interface EventListener2 {
	void componentChanged(ComponentEvent ev);
}

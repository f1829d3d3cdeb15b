package com;

import java.awt.event.MouseEvent;

/**
 * Handles a mouse event that a mouse adapter passes on.
 */
public interface MouseClickListener {
    void handleClick(MouseEvent event);
}

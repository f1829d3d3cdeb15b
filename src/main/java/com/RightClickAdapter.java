/*
 * Opens the date model's popup on a right-button press, and only while the model reports itself
 * enabled; other buttons and releases do nothing.
 */
package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class RightClickAdapter extends MouseAdapter {

    final DateModel owner;

    RightClickAdapter(DateModel model)
    {
        owner = model;
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        if (owner.isEnabled() && SwingUtilities.isRightMouseButton(e))
        {
            owner.showPopup();
        }
    }
}

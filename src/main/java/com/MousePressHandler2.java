package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles mouse presses on a workspace.
 */
class MousePressHandler2 extends MouseAdapter
{
    // Fields.
    final Workspace owner;

    /**
     * Creates a new instance.
     */
    MousePressHandler2(Workspace workspace)
    {
        owner = workspace;
    }

    @Override
    public void mousePressed(MouseEvent event)
    {
        owner.controller.activate(owner.viewport);
    }
}

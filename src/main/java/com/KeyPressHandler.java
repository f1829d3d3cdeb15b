package com;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Runs the workspace's shortcut action when its key binding is pressed.
 */
class KeyPressHandler extends KeyAdapter
{
    // Fields.
    final Workspace owner;

    /**
     * Creates a new instance.
     */
    KeyPressHandler(Workspace workspace)
    {
        owner = workspace;
    }

    @Override
    public void keyPressed(KeyEvent event)
    {
        if (KeyBindings.workspaceShortcut.matches(event)) owner.runShortcut();
    }
}

package com;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listens for and handles resizes of the editor.
 */
class FrameResizeRefresher extends ComponentAdapter
{
    // Fields.
    final TextEditor owner;

    /**
     * Constructs a resize refresher for the given editor.
     */
    FrameResizeRefresher(TextEditor editor)
    {
        super();
        owner = editor;
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        TextEditor.handleResize(owner);
    }
}

package com;

/**
 * Repaints and revalidates the panel whenever a notification is received.
 */
class RepaintListener extends RefreshListener2
{
    // Fields.
    final ColorSwatch panel;

    /**
     * Creates a listener to refresh the given panel.
     */
    RepaintListener(ColorSwatch f)
    {
        panel = f;
    }

    @Override
    public void refresh()
    {
        panel.repaint();
        panel.revalidate();
    }
}

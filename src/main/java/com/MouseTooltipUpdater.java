package com;

import java.awt.event.MouseEvent;

/**
 * Shows the mouse's screen position, taken from a globally tracked mouse event, as the tooltip of the
 * icon label; the tooltip is cleared when the mouse leaves.
 */
class MouseTooltipUpdater implements Runnable {
    final ItemTable table;
    final MouseEvent event;

    MouseTooltipUpdater(ItemTable table, MouseEvent event) {
        this.table = table;
        this.event = event;
    }

    @Override
    public void run() {
        if (event.getID() == MouseEvent.MOUSE_EXITED) {
            table.setToolTipText(null);
        } else {
            table.setToolTipText(event.getXOnScreen() + ", " + event.getYOnScreen());
        }
        table.repaint();
    }
}

/*
 * Timer action that fades a panel and then removes it. While the panel's alpha stays above zero,
 * each tick calls fadeBy with 10 and repaints. Once alpha reaches zero, the panel is detached from
 * its parent, the parent is laid out again and repainted, and the panel's timer is stopped so the
 * ticks end.
 */
package com;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

class ComponentRemover implements ActionListener {
    final FadingPanel owner;

    private static final String logTag = "";

    ComponentRemover(final FadingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        if (FadingPanel.alphaOf(this.owner) > 0) {
            FadingPanel.fadeBy(this.owner, 10);
            this.owner.repaint();
        } else {
            final Container parent = this.owner.getParent();
            parent.remove(this.owner);
            // Only JComponent has revalidate; other containers are just marked invalid.
            if (parent instanceof JComponent) {
                ((JComponent) parent).revalidate();
            } else {
                parent.invalidate();
            }
            parent.repaint();
            DebugLog.log(logTag, FadingPanel.idOf(this.owner), false);
            FadingPanel.timerOf(this.owner).stop();
        }
    }
}

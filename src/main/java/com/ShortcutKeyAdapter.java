/*
 * Key listener that acts on key release, only while the DateModel is enabled, calling its primary
 * or secondary handler when the matching BubbleStyles shortcut fits the event.
 */
package com;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ShortcutKeyAdapter extends KeyAdapter
{
    final DateModel panel;

    ShortcutKeyAdapter(final DateModel panel) {
        this.panel = panel;
    }

    @Override
    public void keyReleased(final KeyEvent keyEvent) {
        final String[] flags = DateModel.getFlags();
        if (this.panel.isEnabled()) {
            if (BubbleStyles.primaryShortcut.matches(keyEvent)) {
                this.panel.handlePrimaryKey();
                // With null flags, a primary match ends handling; otherwise the same release is
                // also tested against the secondary shortcut, so both handlers can run.
                if (flags == null) {
                    return;
                }
            }
            if (BubbleStyles.secondaryShortcut.matches(keyEvent)) {
                this.panel.handleSecondaryKey();
            }
        }
    }
}

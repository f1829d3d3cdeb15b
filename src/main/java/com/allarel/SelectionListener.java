/*
 * An overlay that copies selection changes into the owning InternalFrameUI's selected flag. It
 * then repaints the owner's panel so the new state shows.
 */
package com.allarel;

import com.Overlay;

class SelectionListener extends Overlay {
        final InternalFrameUI owner;

        SelectionListener(InternalFrameUI owner) {
            this.owner = owner;
        }

        @Override public void setSelected(boolean selected) {
            owner.selected = selected;
            InternalFrameUI.getOwnerPanel(owner).repaint();
        }
    }

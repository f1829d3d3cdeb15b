/*
 * On each action, replaces the owner canvas's mask with BitMaskUtil's inversion of it, unless the
 * canvas is locked.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener implements ActionListener {
    final ImageEditorPanel owner;
    OwnerActionListener(ImageEditorPanel owner) { this.owner = owner; }
    @Override
    public void actionPerformed(final ActionEvent event) {
        if (!ImageEditorPanel.getCanvas(owner).isLocked()) {
            ImageEditorPanel.getCanvas(owner).setMask(BitMaskUtil.invert(ImageEditorPanel.getCanvas(owner).getMask()));
        }
    }
}

/*
 * Timer listener that moves the checkbox UI's animationFrame one step toward 5 while updating is
 * set, or toward 0 otherwise, and repaints after each step. Once the frame is at its limit, the
 * hover animation is finished.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationListener implements ActionListener {
    final GradientCheckBoxUI owner;

    AnimationListener(GradientCheckBoxUI gradientCheckBoxUI) {
        owner = gradientCheckBoxUI;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // A nonzero control value returns right after a step. A zero value falls through, so
        // finish is called even on a tick that stepped.
        int mode = AlignedComponent.controlValue();
        if (owner.updating && owner.animationFrame < 5) {
            owner.animationFrame++;
            owner.checkBox.repaint();
            if (mode != 0) return;
        }
        if (!owner.updating && owner.animationFrame > 0) {
            owner.animationFrame--;
            owner.checkBox.repaint();
            if (mode != 0) return;
        }
        owner.hoverAnimation.finish();
    }
}

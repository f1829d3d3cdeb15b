package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Increments the bar's progress by 0.1 on every action. Once the progress
 * reaches 1.0 it is clamped to 1.0 and the bar's handler is told it completed.
 */
class ProgressActionListener implements ActionListener {
    final AnimatedBar owner;

    ProgressActionListener(AnimatedBar owner) {
	this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
	owner.bar.progress += 0.1f;
	if(owner.bar.progress >= 1.0f) {
	    owner.bar.progress = 1.0f;
	    owner.bar.repaint();
	    owner.bar.handler.complete();
	} else {
	    owner.bar.repaint();
	}
    }
}

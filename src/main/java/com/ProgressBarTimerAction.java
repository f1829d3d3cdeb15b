/*
 * On each action event, advances the controller's progress toward its target and refreshes the
 * bar; once the target is reached, it sets the progress to -120, refreshes and pauses.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

class ProgressBarTimerAction implements ActionListener {
	final JProgressBar bar;
	final ProgressController owner;

	ProgressBarTimerAction(ProgressController help,
			JProgressBar bar) {
		super();
		this.owner = help;
		this.bar = bar;
	}

	public void actionPerformed(ActionEvent event) {
		String[] strings = ProgressBar.getState();
		
		// Below the target it advances by 15, and returns early only when ProgressBar.getState
		// gave a non-null array; otherwise it falls through to the reset.
		if (ProgressController.getProgress(owner) < ProgressController.getTarget(owner)) {
			ProgressController.advance(owner, 15);
			refreshBar(bar);
			if (strings != null)
				return;
		}
		ProgressController.setProgress(owner, -120);
		refreshBar(bar);
		// Blocks the calling thread for 1.5 seconds after the reset.
		ThreadUtil.sleep(1500L);
	}

	/**
	 * Repaints through invokeLater only for a determinate bar whose value is above its minimum.
	 */
	private void refreshBar(JProgressBar bar) {
		if (!bar.isIndeterminate() && bar.getValue() > bar.getMinimum()) 
			SwingUtilities.invokeLater(new ProgressBarRepainter(this, bar));
	}

}

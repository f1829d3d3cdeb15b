package com;

/**
 * Turns the text of a ProgressDialog bar on or off, on the event thread.
 */
class SetTextPaintedTask implements Runnable {
	final boolean textPainted;
	final ProgressDialog owner;

	SetTextPaintedTask(ProgressDialog owner, boolean textPainted) {
		this.owner = owner;
		this.textPainted = textPainted;
	}

	@Override
	public void run() {
		ProgressDialog.readProgressBar(owner).setStringPainted(textPainted);
	}
}

package com;

/**
 * Switches a ProgressDialog bar between indeterminate and determinate, on the event thread.
 */
class IndeterminateSetter implements Runnable {
	final boolean indeterminate;
	final ProgressDialog owner;

	IndeterminateSetter(ProgressDialog owner, boolean indeterminate) {
		this.owner = owner;
		this.indeterminate = indeterminate;
	}

	@Override
	public void run() {
		ProgressDialog.readProgressBar(owner).setIndeterminate(indeterminate);
	}
}

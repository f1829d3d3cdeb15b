package com;

/**
 * Sets the minimum of a ProgressDialog bar, on the event thread.
 */
class SetMinimumTask implements Runnable {
	final int minimum;
	final ProgressDialog owner;

	SetMinimumTask(ProgressDialog owner, int minimum) {
		this.owner = owner;
		this.minimum = minimum;
	}

	@Override
	public void run() {
		ProgressDialog.readProgressBar(owner).setMinimum(minimum);
	}
}

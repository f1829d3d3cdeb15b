package com;

/**
 * Sets the value of a ProgressDialog bar, on the event thread.
 */
class SliderUpdater implements Runnable {
	final int value;
	final ProgressDialog owner;

	SliderUpdater(ProgressDialog owner, int value) {
		this.owner = owner;
		this.value = value;
	}

	@Override
	public void run() {
		ProgressDialog.readProgressBar(owner).setValue(value);
	}
}

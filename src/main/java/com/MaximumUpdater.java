/*
 * Sets a ProgressDialog's progress bar maximum to the stored value when run.
 */
package com;

class MaximumUpdater implements Runnable {
	final int maximum;
	final ProgressDialog owner;

	MaximumUpdater(ProgressDialog foo, int i) {
		owner = foo;
		maximum = i;
	}

	@Override
	public void run() {
		ProgressDialog.readProgressBar(owner).setMaximum(maximum);
	}
}

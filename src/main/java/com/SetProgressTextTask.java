package com;

/**
 * Sets the text painted on a ProgressDialog bar, on the event thread.
 */
class SetProgressTextTask implements Runnable {
	final String text;
	final ProgressDialog owner;

	SetProgressTextTask(ProgressDialog owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		ProgressDialog.readProgressBar(owner).setString(text);
	}
}

package com;

/**
 * Shows a note as the tool tip of a ProgressDialog message, on the event thread.
 */
class SetNoteTask implements Runnable {
	final String note;
	final ProgressDialog owner;

	SetNoteTask(ProgressDialog owner, String note) {
		this.owner = owner;
		this.note = note;
	}

	@Override
	public void run() {
		ProgressDialog.readMessageLabel(owner).setToolTipText(note);
	}
}

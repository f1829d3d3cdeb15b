/*
 * Holds a dialog and a text, and when run sets that text on the dialog's message label, which it
 * gets through ProgressDialog.readMessageLabel.
 */
package com;

class SetTextTask implements Runnable {
    final String text;

    final ProgressDialog owner;

    SetTextTask(ProgressDialog owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        ProgressDialog.readMessageLabel(owner).setText(text);
    }
}

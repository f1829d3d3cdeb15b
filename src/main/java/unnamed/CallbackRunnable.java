/*
 * Runnable that asks the held status dialog to check expiry when run.
 */
package unnamed;

class CallbackRunnable implements Runnable {
	final StatusDialog callback;

	CallbackRunnable(StatusDialog task) {
		this.callback = task;
	}

	@Override
	public void run() {

		callback.checkExpiry();
	}

}

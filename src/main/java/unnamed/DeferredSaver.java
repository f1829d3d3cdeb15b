/*
 * Saves the application only when a save has been flagged as pending, then clears that flag.
 */
package unnamed;

class DeferredSaver implements Runnable {
	final AppContext app;

	DeferredSaver(AppContext app) {
		this.app = app;
	}

	@Override
	public void run() {
		if (this.app.savePending) {
			this.app.save();
			this.app.savePending = false;
		}
	}
}

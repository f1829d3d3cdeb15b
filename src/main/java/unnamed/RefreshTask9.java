/*
 * Runnable that asks the shared AppContext instance to refresh.
 */
package unnamed;

class RefreshTask9 implements Runnable {
	final VisibilityWatcher owner;

	RefreshTask9(VisibilityWatcher task) {
		owner = task;
	}

	@Override
	public void run() {
		AppContext.getInstance().refresh();
	}
}

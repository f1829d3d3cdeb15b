/*
 * When run, passes the progress counter's limit to that counter's own handler through update.
 */
package unnamed;

class DeferredCall2 implements Runnable {
	final Dispatcher2 owner;
	private final ProgressCounter task;

	DeferredCall2(Dispatcher2 dispatcher, ProgressCounter task) {
		owner = dispatcher;
		this.task = task;
	}

	@Override
	public void run() {
		task.handler.update(this.task.limit);
	}
}

/*
 * Runnable that, when run, asks its connection's controller to poll.
 */
package unnamed;

class PollTask implements Runnable
{

	final Connection3 owner;

	PollTask(Connection3 i) {
		owner = i;
	}

	public void run() {
		owner.controller.poll();
	}
}

/*
 * Runnable that copies data from the target's channel to its output through the sender.
 */
package unnamed;

class SendTask implements Runnable {
	final StreamCopier sender;
	final ClientConnection target;

	SendTask(ClientConnection target, StreamCopier sender) {
		this.target = target;
		this.sender = sender;
	}

	@Override
	public void run() {
		try {
			sender.copy(target.channel, target.output, null);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			// Runs after success or failure, so the target is always shut down.
			target.shutdown();
		}
	}
}

/*
 * Sends a keep-alive with a timeout of 30000 to the handler, and does nothing while the handler is
 * inactive.
 */
package unnamed;

class KeepAliveTask implements Runnable
{
	KeepAliveTask(ConnectionHandler handler)
	{
		target = handler;
	}

	public void run()
	{
		if (!target.isActive())
			return;

		int timeout = 30000;
		target.sendKeepAlive(timeout);
	}

	final ConnectionHandler target;
}

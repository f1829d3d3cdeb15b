/*
 * Runnable that, when run, stops the context reached through the stored button listener.
 */
package unnamed;

class ServiceStopTask implements Runnable
{
	final ButtonActionListener5 listener;

	ServiceStopTask(ButtonActionListener5 buttonactionlistener5)
	{
		listener = buttonactionlistener5;
	}

	public void run()
	{
		listener.context.stop();
	}
}

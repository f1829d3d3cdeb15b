/*
 * Passes a DONE slot status on to the download task's listener, together with the task and the
 * stored key.
 */
package unnamed;

class EventForwarder2
	implements EventHandler
{
	EventForwarder2(Dispatcher dispatcher, DownloadTask task, String event)
	{
		this.dispatcher = dispatcher;
		source = task;
		key = event;
	}

	public void onEvent(Slot status)
	{
		if ((status.getValue() == Slot.DONE) && (source.getListener() != null))
			source.getListener().handle(source, key);
	}

	final Dispatcher dispatcher;
	final DownloadTask source;
	final String key;
}

package unnamed;

import java.util.Iterator;

class NotifyEventTask implements Runnable {
	final EventData event;
	final FileTree registry;

	NotifyEventTask(FileTree registry, EventData event) {
		this.registry = registry;
		this.event = event;
	}

	@Override
	public void run() {
		int[] tb = FileTree.snapshot();
		Iterator<EventHandler> i = registry.handlers.iterator();
		while(i.hasNext()) {
			EventHandler handler = i.next();
			handler.accept(event);
			if(tb != null)
			break;
		}
	}
}

/*
 * Runnable that derives a timestamped path from the given path, then has the receiver export and
 * open the items, passing the original path, the title and the derived path.
 */
package unnamed;

import java.util.List;

class LookupTask implements Runnable {
	final FileDropHandler host;
	final String path;
	final LogDialog2 receiver;
	final List items;
	final String title;

	LookupTask(FileDropHandler h, String p, LogDialog2 r, List items, String title) {
		host = h;
		path = p;
		receiver = r;
		this.items = items;
		this.title = title;
	}

	@Override
	public void run() {
		String filtered = SessionPanel2.buildTimestampedPath(path);

		receiver.exportAndOpen(items, path, title, filtered);
	}
}

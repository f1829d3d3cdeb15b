/*
 * Tracks bytes sent and received. Running totals only ever grow. Per-interval counts go into the
 * current ByteCounter, which belongs to a fixed-size window of counters. The constructor fills the
 * window and starts a PollingThread. rotateWorkers averages the window into progress and speed,
 * drops the oldest counter and appends a fresh one that becomes current. recordSent and
 * recordReceived depend on currentWorker, which the constructor sets.
 */
package unnamed;

import java.util.Iterator;
import java.util.Vector;

public class TransferMonitor {
	public long totalSent;
	public long totalReceived;
	Thread thread;
	int threadCount;
	Vector<ByteCounter> workers;
	ByteCounter currentWorker;
	public int progress = 0;
	public int speed = 0;
	private static String baseName;

	static {
		// Makes the base name non-null unless a later setBaseName(null) changes it.
		if (getBaseName() == null) {
			setBaseName("");
		}
	}

	public static void launch(final String[] array) {
		new PollingThread2(new TransferMonitor()).start();
	}

	public TransferMonitor() {
		this(2);
	}

	/**
	 * With a non-null base name, the loop alternates a count check with adding a counter. For
	 * threadCount 2 it adds two counters, makes the first one current, then starts the polling
	 * thread and leaves.
	 */
	public TransferMonitor(final int threadCount) {
		this.threadCount = threadCount;
		final String baseName = getBaseName();
		this.workers = new Vector<ByteCounter>();
		int count = 0;
		boolean checkCount = baseName != null;
		do {
			if (!checkCount) {
				final ByteCounter byteCounter = new ByteCounter();
				if (count == 0) {
					this.currentWorker = byteCounter;
				}
				this.workers.add(byteCounter);
				count++;
				checkCount = true;
			} else {
				if (count < threadCount) {
					checkCount = false;
				} else {
					try {
						this.thread = new PollingThread(this);
						this.thread.start();
						if (org.m.AppException.getToken() != null) {
							setBaseName("");
						}
					} catch (org.m.AppException obj) {
						throw unwrap(obj);
					}
					break;
				}
			}
		} while (true);
	}

	public void interruptThread() {
		this.thread.interrupt();
	}

	public int getProgress() {
		return this.progress;
	}

	public void setProgress(final int n) {
		this.progress = n;
	}

	public int getSpeed() {
		return this.speed;
	}

	public void setSpeed(final int n) {
		this.speed = n;
	}

	/**
	 * When the base name is non-null, the loop takes each counter in turn and sums its received
	 * and sent bytes. After the last one it publishes the averages and rotates the window, then
	 * returns.
	 */
	void rotateWorkers() {
		final String baseName = getBaseName();
		int received = 0;
		int sent = 0;
		final Iterator<ByteCounter> iterator = this.workers.iterator();
		boolean advance;
		try {
			if (baseName != null) {
				advance = true;
			} else {
				org.m.AppException.setToken(new int[4]);
				advance = false;
			}
		} catch (org.m.AppException obj) {
			throw unwrap(obj);
		}
		while (true) {
			ByteCounter byteCounter;
			if (advance) {
				if (iterator.hasNext()) {
					advance = false;
					continue;
				}
				// Progress is the mean bytes sent per counter. For counters that sent 300 and 100,
				// progress is 400/2 = 200. Speed is the mean received, computed the same way with
				// integer division.
				this.progress = (int) ((float) sent / this.workers.size());
				this.speed = (int) (float) received / this.workers.size();
				// The oldest counter is removed only after iteration has finished, and one is
				// added back, so the window keeps its size.
				this.workers.remove(0);
				byteCounter = new ByteCounter();
				this.currentWorker = byteCounter;
				this.workers.add(byteCounter);
				if (baseName != null) {
					return;
				}
			} else {
				byteCounter = iterator.next();
				received += byteCounter.received;
			}
			sent += byteCounter.sent;
			advance = true;
		}
	}

	/**
	 * The total is a long and is never reset. The interval count goes to whichever counter is
	 * current at the time of the call.
	 */
	public void recordReceived(final int n) {
		this.totalReceived += n;
		this.currentWorker.addReceived(n);
	}

	public void recordSent(final int n) {
		this.totalSent += n;
		this.currentWorker.addSent(n);
	}

	public void onStarted() {
	}

	public void onFinished() {
	}

	public void onProgress(final int n) {
	}

	public void onSpeed(final int n) {
	}

	public static void setBaseName(final String baseName) {
		TransferMonitor.baseName = baseName;
	}

	public static String getBaseName() {
		return baseName;
	}

	private static org.m.AppException unwrap(final org.m.AppException e) {
		return e;
	}
}

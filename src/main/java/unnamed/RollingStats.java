/*
 * Keeps running byte totals for two directions plus a window of Bucket objects; record calls add
 * to the totals and to the current bucket. rotate is where averageA and averageB are derived from
 * the buckets and where a fresh current bucket is appended. After filling the window, the
 * constructor starts a PeriodicTickThread on this object, and stop interrupts it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Vector;

public class RollingStats {

	public long totalIn, totalOut;
	Thread worker;
	int capacity;
	Vector<Bucket> buckets;
	Bucket current;
	public int averageB = (int) (float) 0;
	public int averageA = (int) (float) 0;

	public RollingStats(int capacity) {
		int state = RemoteFileClient.getRetryDelay();
		this.capacity = capacity;
		buckets = new Vector<Bucket>();
		for (int i = 0; i < capacity; i++) {
			Bucket b = new Bucket();
			if (state != 0)
				return;
			// The first bucket created is current until rotate replaces it.
			if (i == 0)
				current = b;
			buckets.add(b);
			if (state != 0)
				break;
		}
		worker = new PeriodicTickThread(this);
		worker.start();
	}

	public void stop() {
		worker.interrupt();
	}

	public int getAverageB() {
		return averageB;
	}

	public void setAverageB(int averageB) {
		this.averageB = averageB;
	}

	public int getAverageA() {
		return averageA;
	}

	public void setAverageA(int averageA) {
		this.averageA = averageA;
	}

	void rotate() {
		int sumB = 0;
		int state = RemoteFileClient.getState();
		int sumA = 0;
		Iterator<Bucket> iterator = buckets.iterator();
		while (true) {
			if (iterator.hasNext()) {
				Bucket b = (Bucket) iterator.next();
				sumA += b.inTotal;
				sumB += b.outTotal;
				if (state == 0)
					break;
				if (state != 0)
					continue;
			}
			averageB = (int) ((float) sumB / buckets.size());
			// Reached once the iterator is exhausted. averageA is cast to int before dividing, so
			// it is integer division; with both sums 10 over 4 buckets, both averages are 2. An
			// empty window makes this division throw ArithmeticException.
			averageA = (int) (float) sumA / buckets.size();
			buckets.remove(0);
			break;
		}
		current = new Bucket();
		buckets.add(current);
	}

	public void recordOut(int bytes) {
		totalOut += bytes;
		current.addOut(bytes);
	}

	public void recordIn(int bytes) {
		totalIn += bytes;
		current.addIn(bytes);
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onSample(int direction) {
	}

	public void onUpdate(int direction) {
	}
}

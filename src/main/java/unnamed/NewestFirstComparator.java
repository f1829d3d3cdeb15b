/*
 * Sorts timed items by descending timestamp, so the newest item comes first.
 */
package unnamed;

import java.util.Comparator;

class NewestFirstComparator implements Comparator<TimedItem> {
	final ConnectionHandler trackList;

	NewestFirstComparator(ConnectionHandler trackList) {
		this.trackList = trackList;
	}

	@Override
	public int compare(TimedItem first, TimedItem second) {
		// The arguments are swapped. For timestamps 5 and 9, compare(5, 9) returns a positive
		// value, so 9 sorts ahead of 5.
		return Long.compare(second.getTimestamp(), first.getTimestamp());
	}

}

package unnamed;

import java.util.Comparator;

class TitleComparator implements Comparator<Callback3> {
	final ItemList items;

	TitleComparator(ItemList items) {
		this.items = items;
	}

	/**
	 * Orders by time, newest first.
	 */
	@Override
	public int compare(Callback3 c1, Callback3 c2) {
		long d2 = c2.getTime();
		long d1 = c1.getTime();
		return Long.compare(d2, d1);	
	}
}

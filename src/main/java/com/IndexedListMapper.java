/*
 * Works on a fixed set of element positions. mapElements collects the element at each listed index
 * into a new ResultList. removeUnselected trims a stored List in place so that only the listed
 * positions remain, then assigns that list to the node.
 */
package com;

import java.util.Arrays;
import java.util.List;

class IndexedListMapper implements ValueCodec {

	private final int[] indices;

	public IndexedListMapper(int[] selected) {
		this.indices = selected;
	}

	@Override
	public Object mapElements(ElementAccessor accessor, Object ref, Object context) {
		int[] guard = StateGuardException.getState();

		// The list is sized to indices.length, and its order follows indices, with duplicates
		// repeated.
		List holder = new ResultList(indices.length);

		for (int i = 0; i < indices.length; i++) {
			Object value = accessor.getElement(context, indices[i]);
			if (guard == null) {
				return holder;
			}
			holder.add(value);
		}

		return holder;
	}

	@Override
	public void removeUnselected(ElementAccessor accessor, ValueSource source, Node node) {
		int[] guard = StateGuardException.getState();

		if (!node.tracked) {
			throw new UnsupportedOperationException();
		}

		Object stored = source.getValue();
		if (!(stored instanceof List)) {
			throw new UnsupportedOperationException();
		}

		// The copy is searched with binarySearch without being sorted, so indices must already be
		// in ascending order; only the first entry is checked for a negative value.
		int[] sorted = new int[indices.length];
		System.arraycopy(indices, 0, sorted, 0, sorted.length);
		boolean nonNegative = sorted[0] >= 0;

		if (!nonNegative) {
			throw new UnsupportedOperationException();
		}

		List list = (List) stored;
		// Walking from the end keeps the lower, not-yet-visited positions valid after each remove.
		// For example, with 5 elements and indices {1,3}, positions 4, 2 and 0 are removed,
		// leaving the old elements 1 and 3.
		for (int idx = list.size() - 1; idx >= 0; idx--) {
			if (guard == null) {
				return;
			}
			if (Arrays.binarySearch(sorted, idx) < 0) {
				list.remove(idx);
			}
		}

		node.value = list;
	}

}

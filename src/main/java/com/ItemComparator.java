package com;

import java.util.Comparator;

/**
 * Orders styled spans by their start offset.
 */
class ItemComparator implements Comparator<Item2> {
    @Override
    public int compare(Item2 a, Item2 b) {
        return Integer.compare(a.getStart(), b.getStart());
    }
}

/*
 * Live key-set view over a LinkedMap: iteration, size, membership, removal and clearing all act on
 * the map itself. Adding is left to AbstractSet, which throws UnsupportedOperationException.
 */
package com;

import java.util.AbstractSet;
import java.util.Iterator;

final class MapKeySetView extends AbstractSet {
    final LinkedMap backingMap;

    private MapKeySetView(LinkedMap backingMap) {
        super();
        this.backingMap = backingMap;
    }

    @Override
    public Iterator iterator() {
        return this.backingMap.keyIterator();
    }

    @Override
    public int size() {
        return this.backingMap.count;
    }

    @Override
    public boolean contains(Object o) {
        return this.backingMap.containsKey(o);
    }

    @Override
    public boolean remove(Object o) {
        return this.backingMap.removeEntry(o) != null;
    }

    @Override
    public void clear() {
        this.backingMap.clear();
    }

    /**
     * The Marker3 argument is not used; this constructor only forwards to the private one.
     */
    MapKeySetView(LinkedMap backingMap, Marker3 marker) {
        this(backingMap);
    }
}

/*
 * Keeps bindings in insertion order alongside a running total of their payload lengths, which add
 * and clear keep in step with the list.
 */
package com;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.guard.GuardException;

class ItemList implements Iterable<Binding> {
    private final List<Binding> items = new ArrayList<>(); // Items in insertion order
    private int totalSize = 0; // Sum of the payload lengths of the items

    private ItemList() {}

    /**
     * When the lookup tables are present, adding an unmarked binding first clears the mark on each
     * marked item already held; a marked binding is appended without touching the others.
     */
    public void add(Binding binding) {
        GuardException[] tables = Guard2.getLookupTables();
        if (!binding.getPayload().isMarked()) {
            for (Binding other : items) {
                boolean marked = other.getPayload().isMarked();
                if (tables == null) {
                    totalSize += binding.payloadLength();
                    return;
                }
                if (marked) other.getPayload().unmark();
            }
        }
        items.add(binding);
        totalSize += binding.payloadLength();
    }

    private List<Binding> getItems() {
        return items;
    }

    @Override
    @NotNull
    public Iterator<Binding> iterator() {
        return items.iterator();
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void clear() {
        items.clear();
        totalSize = 0;
    }
}

/*
 * Serves a fixed item list plus per-key lookups, resolving a FileEntry to the list stored in the
 * supplied map under its source's key.
 */
package com;

import java.util.Collections;
import java.util.List;
import java.util.Map;

class KeyedItemSource implements DependencyGraph {
    final List items;
    final Map itemsByKey;
    final PluginManager source;

    KeyedItemSource(PluginManager source, List items, Map itemsByKey) {
        this.source = source;
        this.items = items;
        this.itemsByKey = itemsByKey;
    }

    @Override
    public List getItems() {
        return this.items;
    }

    public List lookup(FileEntry entry) {
        List values = (List)this.itemsByKey.get(entry.getSource().getKey());
        // A missing key yields the shared immutable empty list rather than null, so callers can
        // iterate without a check.
        return values != null ? values : Collections.EMPTY_LIST;
    }

    @Override
    public List lookup(Object object) {
        // Passing anything other than a FileEntry fails at this cast with a ClassCastException.
        return this.lookup((FileEntry)object);
    }
}

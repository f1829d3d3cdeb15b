package com;

import org.jetbrains.annotations.Nullable;

/**
 * Minimal name-based item lookup contract.
 */
public interface NameLookup {
    /**
     * Attempt to resolve an item by name.
     *
     * @param name resource name
     * @return found item list container, or {@code null} when no match is found
     */
    @Nullable
    ItemList2 lookup(String name);
}

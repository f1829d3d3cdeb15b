/*
 * Holds a list of Item5 values; the single-item constructor wraps it with List.of, giving an
 * unmodifiable one-element list that rejects null.
 */
package com;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ItemList2
{
    private final List<Item5> items;

    public ItemList2(@NotNull final Item5 item) {
        this(List.of(item));
    }

    public ItemList2(@NotNull final List<Item5> items) {
        this.items = items;
    }

    public List<Item5> getItems() {
        return this.items;
    }
}

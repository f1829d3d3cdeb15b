package com;

import java.util.Comparator;

/**
 * Source of items with per-item comparators and filters.
 *
 * @param <E> type of the item.
 */
public interface ItemRegistry<E extends LoadableTreeNode>
{
    E getItem();

    void register(E item, ResultCallback<E> callback);

    Comparator<E> comparatorFor(E subject);

    Filter<E> getPainter(E subject);

    boolean contains2(E subject);
}

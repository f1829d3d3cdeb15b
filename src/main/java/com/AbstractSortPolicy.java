/*
 * Base ItemRegistry that keeps one comparator and one filter, both null until set, and returns the
 * same pair for every element. isLeaf answers false for all nodes unless a subclass overrides it.
 */
package com;

import java.util.Comparator;

public abstract class AbstractSortPolicy<E extends LoadableTreeNode> implements ItemRegistry<E> {

    protected Comparator<E> comparator = null;
    protected Filter<E> filter = null;


    @Override
    public Comparator<E> comparatorFor(E unused) {
        return comparator;
    }

    public void setComparator(Comparator<E> criteria) {
        this.comparator = criteria;
    }

    @Override
    public Filter<E> getPainter(E forElement) {
        return filter;
    }

    public void setFilter(Filter<E> painter) {
        this.filter = painter;
    }

    @Override
    public boolean isLeaf(E node) {
        return false;
    }
}

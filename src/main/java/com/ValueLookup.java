package com;

/**
 * value producer
 */
public interface ValueLookup<T> {
    /**
     * get a value of type {@code T} at position {@code index}.
     *
     * @param index the position
     * @return the value
     */
    T valueAt(int index);
}

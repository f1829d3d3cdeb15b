package com;

/**
 * Supplies a value (bounds, a shape, a flag) each time it is asked, computed from the supplier's current state.
 *
 * @param <T> the type of the supplied value
 */
public interface Supplier2<T> {
    T get();
}

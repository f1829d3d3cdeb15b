/*
 * Generic predicate: accept3 tells whether one element of type E passes.
 */
package com;

public interface Filter<E> {
  boolean accept3(E element);
}

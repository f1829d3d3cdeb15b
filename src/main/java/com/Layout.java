package com;

/**
 * Common base of the interfaces through which the UI delegates and components describe themselves.
 */
public interface Layout {
}

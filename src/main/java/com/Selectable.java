/*
 * Contract for an item that reports its enabled and selected state.
 */
package com;

public interface Selectable {
    boolean isEnabled();

    boolean isSelected();
}

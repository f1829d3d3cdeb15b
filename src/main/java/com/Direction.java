package com;

/**
 * Direction of a transition; random, horizontal and vertical are resolved to a concrete one.
 */
public enum Direction {
    random,
    horizontal,
    vertical,
    left,
    right,
    up,
    down;

    public boolean isHorizontal() {
        return this == left || this == right || this == horizontal;
    }
}

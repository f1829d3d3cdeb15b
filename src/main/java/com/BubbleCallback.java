package com;

/**
 * Where a bubble or a referenced text is placed relative to its component: below it, before it or after it.
 */
public enum BubbleCallback {
    down,
    leading,
    trailing
}

/*
 * Maps NodeKind ordinals to 1, 2 and 3 for root, folder and leaf; other kinds stay 0, and the
 * caught NoSuchFieldError skips a constant absent at run time.
 */
package com;

class NodeKindOrdinalMap {
    static final int[] ordinals = new int[NodeKind.values().length];

    static {
        try {
            ordinals[NodeKind.root.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NodeKind.folder.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NodeKind.leaf.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

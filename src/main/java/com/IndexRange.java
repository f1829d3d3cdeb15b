package com;

/**
 * An index together with an inclusive range from first to last.
 */
final class IndexRange {
    private final int index;

    private final int first;

    private final int last;

    public IndexRange(int index, int first, int last) {
        this.index = index;
        this.first = first;
        this.last = last;
    }

    public int getIndex() {
        return index;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }

    /** 闭区间包含的元素个数 */
    public int getLength() {
        return last - first + 1;
    }
}

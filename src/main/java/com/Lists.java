package com;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * List copies that callers can iterate or hand out while the original changes.
 */
public final class Lists {

    private Lists() {
    }

    /** A modifiable list of the array's elements, nulls included. */
    public static <T> List<T> of(T[] elements) {
        return new ArrayList<T>(Arrays.asList(elements));
    }

    /** A copy of the collection to iterate while it may change; empty for null. */
    public static <T> List<T> snapshot(Collection<T> collection) {
        return collection == null ? new ArrayList<T>(0) : new ArrayList<T>(collection);
    }

    /** A copy of the collection to hand out; empty for null. */
    public static <T> List<T> copyOf(Collection<T> collection) {
        return snapshot(collection);
    }

    /** A deep copy of the intervals, each one cloned; null for null. */
    public static List<PatchInterval> copyIntervals(List<PatchInterval> intervals) {
        if (intervals == null) {
            return null;
        }
        List<PatchInterval> copy = new ArrayList<PatchInterval>(intervals.size());
        for (PatchInterval interval : intervals) {
            copy.add(interval != null ? interval.clone() : null);
        }
        return copy;
    }
}

package com;

import java.util.ArrayList;

import javax.swing.text.Segment;

/**
 * A class to create and reuse Segments.
 */
public final class SegmentPool
{
    // Fields.
    private ArrayList<Segment> pool;

    private static SegmentPool instance;

    static
    {
        instance = new SegmentPool();
    }

    /**
     * Creates the Segment pool.
     */
    private SegmentPool()
    {
        pool = new ArrayList<>(2);
    }

    /**
     * Obtains a segment, either by using an old segment or creating a new one.
     */
    public static Segment acquire()
    {
        int size = instance.pool.size();
        return size > 0 ? instance.pool.remove(size-1) : new Segment();
    }

    /**
     * Releases a segment, clearing it and persisting it to be used again.
     */
    public static void release(Segment it)
    {
        it.array = null;
        it.count = 0;
        instance.pool.add(it);
    }
}

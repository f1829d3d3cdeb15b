/*
 * Single-method callback that accepts a byte array plus two int arguments.
 */
package com;

public interface ByteSink
{
    void writeBytes(final byte[] p0, final int p1, final int p2);
}

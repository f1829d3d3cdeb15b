/*
 * Lets byte sequences serve as hash keys by comparing and hashing array contents, so two keys
 * built from equal bytes match.
 */
package com;

import java.util.Arrays;

/**
 * Key wrapping a byte array, compared by content.
 */
class ByteKey
{
    private final byte[] bytes;

    ByteKey(int... ints)
    {
        bytes = toBytes(ints);
    }

    ByteKey(byte[] target)
    {
        bytes = target;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof ByteKey)) return false;

        ByteKey byteKey = (ByteKey) o;

        return Arrays.equals(bytes, byteKey.bytes);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(bytes);
    }

    private static byte[] toBytes(int... ints)
    {
        byte[] result = new byte[ints.length];
        int k = 0;
        // Each int keeps only its low eight bits, so 200 becomes -56 and 256 becomes 0.
        for (int i : ints) result[k++] = (byte) i;
        return result;
    }
}

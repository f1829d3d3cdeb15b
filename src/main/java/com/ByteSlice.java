package com;

import java.nio.ByteBuffer;

/**
 * Byte array container with offsets.
 */
public class ByteSlice
{
    public byte[] data;
    public int limit;
    public int position;

    /**
     * Creates ByteBuffer with the array as a backing store.
     *
     * @return ByteBuffer instance.
     */
    public ByteBuffer toByteBuffer()
    {
        ByteBuffer bytes = ByteBuffer.wrap(this.data);

        bytes.limit(this.limit);
        bytes.position(this.position);

        return bytes;
    }
}

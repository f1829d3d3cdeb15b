package com;

/**
 * Packet byte buffer: big-endian ints, length-prefixed strings and multi-precision
 * integers are appended at the write position and read back from the read position.
 */
public class ByteReader {

    private byte[] buffer;
    private int index;
    private int offset;

    public ByteReader() {
        this(new byte[1024]);
        index = 0;
    }

    /** A reader over the given bytes, all of them readable. */
    public ByteReader(byte[] data) {
        buffer = data;
        index = data.length;
        offset = 0;
    }

    public void putByte(byte value) {
        ensure(1);
        buffer[index++] = value;
    }

    /** Appends a 4-byte length followed by the bytes. */
    public void putString(byte[] data) {
        putInt(data.length);
        putRaw(data, 0, data.length);
    }

    /** Appends a two's-complement positive integer: a zero byte goes first when the top bit is set. */
    public void putMPInt(byte[] value) {
        if (value.length > 0 && (value[0] & 0x80) != 0) {
            putInt(value.length + 1);
            putByte((byte) 0);
            putRaw(value, 0, value.length);
        } else {
            putString(value);
        }
    }

    /** Empties the buffer. */
    public void reset() {
        index = 0;
        offset = 0;
    }

    /** Number of bytes written and not yet read. */
    public int getLength() {
        return index - offset;
    }

    /** Reads exactly {@code target.length} bytes into the array. */
    public void readInto(byte[] target) {
        System.arraycopy(buffer, offset, target, 0, target.length);
        offset += target.length;
    }

    /** Reads a big-endian 4-byte int. */
    public int readInt() {
        int value = (buffer[offset] & 0xff) << 24
                | (buffer[offset + 1] & 0xff) << 16
                | (buffer[offset + 2] & 0xff) << 8
                | (buffer[offset + 3] & 0xff);
        offset += 4;
        return value;
    }

    /** Reads one byte as 0..255. */
    public int readByte() {
        return buffer[offset++] & 0xff;
    }

    /** Reads a length-prefixed byte string. */
    public byte[] readString() {
        int length = readInt();
        if (length < 0 || length > index - offset) {
            throw new IllegalStateException(String.valueOf(length));
        }
        byte[] data = new byte[length];
        readInto(data);
        return data;
    }

    /** Reads a length-prefixed byte string (same as {@link #readString()}). */
    public byte[] readBytes() {
        return readString();
    }

    /** Reads the 4-byte length that comes before a field. */
    public int readLength() {
        return readInt();
    }

    /** The current read position in the underlying array. */
    public int readOffset() {
        return offset;
    }

    private void putInt(int value) {
        ensure(4);
        buffer[index++] = (byte) (value >>> 24);
        buffer[index++] = (byte) (value >>> 16);
        buffer[index++] = (byte) (value >>> 8);
        buffer[index++] = (byte) value;
    }

    private void putRaw(byte[] data, int from, int length) {
        ensure(length);
        System.arraycopy(data, from, buffer, index, length);
        index += length;
    }

    private void ensure(int more) {
        if (index + more > buffer.length) {
            byte[] grown = new byte[Math.max(buffer.length * 2, index + more)];
            System.arraycopy(buffer, 0, grown, 0, index);
            buffer = grown;
        }
    }
}

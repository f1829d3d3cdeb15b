/*
 * Byte sink and source with chained sequential writes, index-based put methods, and single-byte
 * reads. Crc16DataSubpacket reads through it with readByte and writeBytes, and builds with
 * writeByte, writeSlice and finish.
 */
package unnamed;

public interface ByteWriter {
  byte readByte();

  ByteWriter writeRange(byte data[], int offset, int length);

  ByteWriter writeBytes(byte data[]);

  ByteWriter writeByte(byte value);

  ByteWriter writeSlice(byte data[], int offset, int length);

  ByteWriter writeAll(byte data[]);

  byte byteAt(int index);

  ByteWriter putRange(int index, byte data[], int offset, int length);

  ByteWriter putBytes(int index, byte data[]);

  ByteWriter putByte(int index, byte value);

  ByteWriter putSlice(int index, byte data[], int offset, int length);

  ByteWriter putAll(int index, byte data[]);

  void finish();

  int size();

  boolean hasData();

  EncodedByteBuffer getOutput();

  ByteBufferWrapper toBuffer();
}

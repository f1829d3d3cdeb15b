package com;

import java.util.ArrayList;
import java.util.List;

class DerParser {
  DerParser(final byte[] buffer) throws ParseException2 {
    this(buffer, 0, buffer.length);
  }

  DerParser(final byte[] buffer, final int offset, final int length) throws ParseException2 {
    this.buffer = buffer;
    this.offset = offset;
    this.length = length;

    if (offset < 0 || length < 0 || length > buffer.length - offset)
      throw new ParseException2();
  }

  int peekTag() {
    return buffer[offset] & 0xFF;
  }

  boolean isSequence() {
    return peekTag() == 0x30;
  }

  boolean isInteger() {
    return peekTag() == 0x02;
  }

  /**
   * Return whether or not the next object is an OBJECT IDENTIFIER.
   * 
   * @return The result.
   */
  boolean isOid() {
    return peekTag() == 0x06;
  }

  /**
   * Return whether or not the next object is an OCTET STRING.
   * 
   * @return The result.
   */
  boolean isOctetString() {
    return peekTag() == 0x04;
  }

  /**
   * Return whether or not the next object is a NULL.
   * 
   * @return The result.
   */
  boolean isNull() {
    return peekTag() == 0x05;
  }

  boolean isBitString() {
    return peekTag() == 0x03;
  }

  boolean hasContextTag(final int tag) {
    if ((tag & ~0xFF) != 0 || (tag & 0x60) != 0) // Class and pc bits are
      // unsupported
      throw new IllegalArgumentException();
    return peekTag() == ((tag | 0x80) & 0xFF); // PRIMITIVE
  }

  boolean hasConstructedContextTag(final int tag) {
    if ((tag & ~0xFF) != 0 || (tag & 0x40) != 0) // Class and pc bits are
      // unsupported
      throw new IllegalArgumentException();
    return peekTag() == ((tag | 0xA0) & 0xFF);
  }

  private int readLength(final int pos[]) {
    int index = pos[0];
    int value = buffer[index++] & 0xFF;
    if ((value & 0x80) != 0) {
      // Long form: the low bits give the number of length bytes
      int length = value & 0x7F;
      value = 0;
      while (length-- > 0)
        value = (value << 8) + (buffer[index++] & 0xFF);
    }
    if (value < 0 || value > buffer.length - index)
      throw new IndexOutOfBoundsException();
    pos[0] = index;
    return value;
  }

  byte[] readContent() {
    final int i[] = new int[1];
    i[0] = offset + 1;
    final int j = readLength(i);
    final int k = i[0];
    byte content[] = new byte[j];
    System.arraycopy(buffer, k, content, 0, content.length);
    return content;
  }

  DerParser[] readChildren() throws ParseException2 {
    byte sq = buffer[offset];
    int pos[] = new int[1];
    pos[0] = offset + 1;
    int length = readLength(pos);
    if (sq == 5)
      return new DerParser[0];

    int remaining = length;
    int pointer = pos[0];
    List children = new ArrayList();
    do {
      if (remaining <= 0)
        break;
      int index = ++pointer;
      pos = new int[1];
      pos[0] = pointer;
      int length2 = readLength(pos);
      int position = pos[0];
      remaining -= position - index + length2 + 1;
      children.add(new DerParser(buffer, index - 1, length2 + (position - index) + 1));
      pointer = position + length2;
    } while (true);
    DerParser result[] = new DerParser[children.size()];
    return (DerParser[])children.toArray(result);
  }

  int offset;
  int length;
  byte buffer[];
}

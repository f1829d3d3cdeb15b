package com;

import java.io.IOException;
import java.io.PipedInputStream;

/**
 * Piped input stream that is told, before each write from its paired output stream,
 * how many bytes are coming; it grows its buffer so a whole write fits.
 */
class CountingStream extends PipedInputStream {
  private static final int MAX_BUFFER = 1 << 20;

  CountingStream(int pipeSize) {
    super(pipeSize);
  }

  /**
   * Makes room for {@code length} more bytes, growing the ring buffer (up to a limit).
   */
  synchronized void count(int length) throws IOException {
    int used = available();
    int free = buffer.length - used;
    if (free >= length || buffer.length >= MAX_BUFFER) {
      return;
    }
    int size = buffer.length;
    while (size - used < length && size < MAX_BUFFER) {
      size *= 2;
    }
    byte[] grown = new byte[Math.min(size, MAX_BUFFER)];
    // copy the unread bytes out of the ring in order
    if (used > 0) {
      if (in > out) {
        System.arraycopy(buffer, out, grown, 0, used);
      } else {
        int tail = buffer.length - out;
        System.arraycopy(buffer, out, grown, 0, tail);
        System.arraycopy(buffer, 0, grown, tail, in);
      }
      out = 0;
      in = used;
    } else {
      in = -1;
      out = 0;
    }
    buffer = grown;
  }
}

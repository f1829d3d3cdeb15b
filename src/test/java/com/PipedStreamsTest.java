/*
 * Checks that 100 bytes can be written into a CountingPipedOutputStream whose sink was built with
 * size 16 before anything reads, and that all of them read back unchanged.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.DataInputStream;

import org.junit.jupiter.api.Test;

class PipedStreamsTest {

  @Test
  void writeLargerThanPipeFitsWithoutReader() throws Exception {
    CountingStream sink = new CountingStream(16);
    CountingPipedOutputStream out = new CountingPipedOutputStream(sink, true);
    byte[] data = new byte[100];
    for (int i = 0; i < data.length; i++) {
      data[i] = (byte) i;
    }
    // Writes all bytes on the test thread; no reader runs until the write returns.
    out.write(data, 0, data.length);
    byte[] back = new byte[100];
    // readFully fails unless all 100 bytes arrive.
    new DataInputStream(sink).readFully(back);
    assertArrayEquals(data, back);
  }
}

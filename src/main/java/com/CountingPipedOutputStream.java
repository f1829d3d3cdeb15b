/*
 * A pipe output stream that reports the byte count of each write to the connected input end. This
 * happens only when that end is a CountingStream and the stream was built as an output. The count
 * is taken before the bytes enter the pipe.
 */
package com;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

class CountingPipedOutputStream extends PipedOutputStream {
  /**
   * Stays null unless both constructor conditions hold, and in that case writes simply pass
   * through.
   */
  private CountingStream counter = null;

  CountingPipedOutputStream(PipedInputStream snk, boolean isOutput) throws IOException {
    super(snk);

    if (isOutput && snk instanceof CountingStream) {
      counter = (CountingStream) snk;
    }
  }

  @Override
  public void write(int b) throws IOException {
    try { 
      if (counter != null)
        counter.count(1);
    } catch (IOException cause) {throw rethrow(cause);} 
    super.write(b);
  }

  @Override
  public void write(byte[] buf, int off, int len) throws IOException {
    try { 
      // The full len is counted before super.write runs, so a write that fails afterwards has
      // already been counted.
      if (counter != null)
        counter.count(len);
    } catch (IOException cause) {throw rethrow(cause);} 
    super.write(buf, off, len);
  }

  private static IOException rethrow(IOException e) {
    return e;
  }
}

/*
 * Compresses and decompresses byte arrays with the JDK Deflater and Inflater, so each method
 * shares the scratch buffer and the stream objects. Callers first call handle or setDimensions to
 * create the stream for one direction: code 1 builds a Deflater used by decode, and code 0 builds
 * an Inflater used by encode. Both methods write their result back into the caller's array or a
 * grown copy, and report the new end or length through sourceLength[0]. reset ends the native
 * streams and forgets the connection, so setDimensions must run again before reuse.
 */
package com;

import java.util.function.Supplier;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.m.AppException;

public class DeflateCodec implements ByteCodec {
  /**
   * Spare room kept after the compressed bytes; when fewer than this many bytes would remain free,
   * decode grows the target array.
   */
  private final int reserveBytes = 52;

  private Deflater deflater;
  private Inflater inflater;

  /**
   * Shared 4096-byte scratch area that every deflate and inflate call writes into before the bytes
   * are copied out; decode may enlarge it.
   */
  private byte[] buffer = new byte[4096]; 
  /**
   * Growable array where encode gathers decompressed bytes; it is created by setDimensions with
   * code 0 and grows to fit.
   */
  private byte[] output;

  private Connection2 logProvider;

  /**
   * Static and shared by all instances; encode swaps it for a new two-element array when
   * AppException.getStatus() is non-null.
   */
  private static AppException[] guards = new AppException[3]; 
  private static final String[] strings;
  static {
    final String[] result = new String[2];
    int resultIndex = 0;

    // The string table is stored as one encoded block of
    // length-prefixed entries.
    String string = "";
    final int totalLength = string.length();
    int stringLength = 11;
    int currentOffset = -1;

    // Each entry is XORed char by char with a mask cycling over seven values mixed with a fixed
    // key, and the char just after an entry gives the next entry's length, which the pre-increment
    // of currentOffset then skips.
    while (true) {
      currentOffset++;
      String substring = string.substring(currentOffset, 
        currentOffset + stringLength);

      char[] chars = substring.toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int mask;
        switch (i % 7) {
        case 0: mask = 38; break;
        case 1: mask = 54; break;
        case 2: mask = 91; break;
        case 3: mask = 11; break;
        case 4: mask = 73; break;
        case 5: mask = 85; break;
        default: mask = 17; break;
        }
        chars[i] ^= 113 ^ mask;
      }

      String temp = String.copyValueOf(chars);
      result[resultIndex++] = temp.intern();

      if ((currentOffset += stringLength) < totalLength) {
        stringLength = string.charAt(currentOffset);
        continue;
      }

      break;
    }

    strings = result;
  }

  /**
   * Builds the message only when the level is loggable, using the connection's logger when one is
   * recorded and the fallback logger otherwise.
   */
  private void logLazy(int level, 
    Supplier<String> messageFactory)
  {
    final Logger3 logger = (logProvider == null ? 
      CryptoProvider.getFallbackLogger() : 
      logProvider.getLogger());

    if (logger.isLoggable(level))
      logger.log(level, messageFactory.get());

  }

  @Override
  public void reset() { 
    output = null; 

    if (inflater != null) {
      inflater.end();
      inflater = null;
    }

    if (deflater != null) {
      deflater.end();
      deflater = null;
    }

    logProvider = null;
  }

  @Override
  public void handle(
    int commandCode, int incomingSize, Connection2 connection) 
  {
    // The connection is kept only as a logging source until reset clears it.
    logProvider = connection;
    setDimensions(commandCode, incomingSize);
  }

  @Override
  public void setDimensions(int commandCode, int incomingSize) {
    if (commandCode == 1) {
      // For code 1 incomingSize is passed to the Deflater constructor as its compression level,
      // not as a size.
      deflater = new Deflater(incomingSize);
    }

    if (0 == commandCode) {
      inflater = new Inflater();

      output = new byte[4096];            
    }

    // Logs at level 0 for every call, whichever code was given.
    logLazy(0, () -> strings[0] + getClass().getCanonicalName());
  }

  @Override
  public byte[] decode(byte[] source, int sourceOffset, int[] sourceLength) {
    // The loop tests this local copy, so a setGuards call during the loop does not change its exit
    // condition.
    AppException[] localGuards = guards; 
    
    // When the buffer is too small it is replaced with one twice sourceLength[0] long, so a
    // 5000-byte request yields 10000 bytes.
    if (buffer.length < sourceLength[0]) 
      buffer = new byte[sourceLength[0] * 2];
        
    // Here sourceLength[0] is read as an end index, so the input runs from sourceOffset up to that
    // index.
    deflater.setInput(source, sourceOffset, sourceLength[0] - sourceOffset);

    byte[] target = source;
    // Compressed bytes overwrite the source array from sourceOffset onward, keeping any bytes
    // before it.
    int targetOffset = sourceOffset;

    do {
      // SYNC_FLUSH makes the deflater emit all pending output for this input, so each call's
      // result can be decompressed without later calls.
      int size = deflater.deflate(buffer, 0, buffer.length, 
        Deflater.SYNC_FLUSH);

      // Example: target length 100, targetOffset 60, size 10 gives 60 + 10 + 52 = 122 > 100, so a
      // new array of 244 bytes is made and the old contents copied.
      if (target.length < targetOffset + size + reserveBytes) {
        byte[] extended = new byte[(targetOffset + size + reserveBytes) * 2];
        System.arraycopy(target, 0, extended, 0, target.length);
        target = extended;
      }

      System.arraycopy(buffer, 0, target, targetOffset, size);

      targetOffset += size;

    } while (!deflater.needsInput() || localGuards == null);

    // Stores the end index of the compressed data, matching the end-index reading of the input.
    sourceLength[0] = targetOffset;

    return target; 
  }

  @Override
  public byte[] encode(byte[] source, int sourceOffset, int[] sourceLength) {
    // Unlike decode, sourceLength[0] is a byte count here, not an end index.
    inflater.setInput(source, sourceOffset, sourceLength[0]);

    AppException[] localGuards = guards; 
    int sum = 0;

    try {
      do {
        int count = inflater.inflate(buffer, 0, buffer.length);

        // The output array grows to exactly sum + count, so a growth beyond 4096 bytes leaves no
        // spare room and the next chunk grows it again.
        if (output.length < sum + count) {
          byte[] tmpOutput = new byte[sum + count];
          System.arraycopy(output, 0, tmpOutput, 0, sum);
          output = tmpOutput;
        }

        System.arraycopy(buffer, 0, output, sum, count);
        sum += count;

      } while ((inflater.getRemaining() > 0) || 
        localGuards == null);
    } catch (DataFormatException e) {
      logLazy(2, () -> strings[1] + e.toString());
    }

    // The source is grown to sourceOffset plus the whole output array, which may be longer than
    // sum, and the bytes before sourceOffset are kept.
    if (source.length < sourceOffset + output.length) {
      byte[] target = new byte[sourceOffset + output.length];            
      System.arraycopy(source, 0, target, 0, sourceOffset);
      source = target;
    }

    System.arraycopy(output, 0, source, sourceOffset, sum);
    
    // The length of the decompressed data is returned through the same one-element array.
    sourceLength[0] = sum;

    if (AppException.getStatus() != null)
      setGuards(new AppException[2]);

    return source;
  }

  public static void setGuards(AppException[] guards) {
    DeflateCodec.guards = guards;
  }

  public static AppException[] getGuards() {
    return guards;
  }
}

/*
 * Converts between int values and four big-endian bytes at an offset in a byte array, with readInt
 * and writeInt as inverses, beside a static AppException array slot that the class initializer and
 * readInt may replace.
 */
package unnamed;

import org.common.AppException;

/**
 * Reads and writes big-endian integer values in arrays of bytes
 *
 */
public class ByteCodec2
{

  static
  {
    // Replaces the cache with a new two-slot array only when one is already present.
    if (getCache() != null)
    {
      AppException[] array = new AppException[2];
      setCache(array);
    }
  }
  
  public static int readInt(byte[] buffer,int start)
  {
    getCache();
    try
    {
      // Each byte is masked with 0xFF so a byte like 0xFF adds 255 instead of sign-extending;
      // bytes 12 34 56 78 (hex) from start give 0x12345678, and start through start+3 must lie
      // inside buffer.
      int value = (buffer[start + 3] & 0xFF) 
              | ((buffer[start + 2] & 0xFF) << 8)
              | ((buffer[start + 1] & 0xFF) << 16)
              | ((buffer[start + 0] & 0xFF) << 24);

      // Tests AppException's own cache, not this class's, and when it is set installs a fresh
      // four-slot array here.
      if (AppException.getCache() != null)
      {
        AppException[] array = new AppException[4];
        setCache(array);
      }
      return value;
    } catch (AppException e)
    {
      throw passThrough(e);
    }
  }

  public static void writeInt(int value,byte[] buf,int pos)
  {
    // The high byte goes first and each cast keeps the low eight bits, so 0x12345678 at pos stores
    // 12, 34, 56, 78 (hex) in pos to pos+3.
    buf[pos + 0] = (byte) (value >> 24);
    buf[pos + 1] = (byte) (value >> 16);
    buf[pos + 2] = (byte) (value >> 8);
    buf[pos + 3] = (byte) (value);
  }

  public static void setCache(AppException[] cache)
  {
    ByteCodec2.cache = cache;
  }

  public static AppException[] getCache()
  {
    return cache;
  }

  private static AppException[] cache;

  /**
   * Returns its argument unchanged so a catch can rethrow it with throw passThrough(e).
   */
  private static AppException passThrough(AppException e)
  {
    return e;
  }

}

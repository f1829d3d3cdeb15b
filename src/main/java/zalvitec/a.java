/*
 * Checks that bytes written to a descriptor come back unchanged. run() obtains fd, fills and
 * applies a termios value, and writes the bytes of strings[6]. It then waits on readSet with
 * timeout and reads until as many bytes have arrived as were sent, reporting through j when the
 * text differs. The string table built at class load supplies these messages and the expected
 * text.
 */
package zalvitec;

import org.common.AppException;

public class a
{
  private static final String[] strings;

  // Decodes the obfuscated string table, read in two parts with different seeds.
  static
  {
    String[] table = new String[8];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    int chunkLength = '9';
    int pos = -1;
    int seed = 65;
    boolean lastPart = false;
    while (true)
    {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      for (int n = 0; n < chars.length; n++)
      {
        int mask;
        switch (n % 7) {
        case 0:
          mask = 35;
          break;
        case 1:
          mask = 76;
          break;
        case 2:
          mask = 41;
          break;
        case 3:
          mask = 13;
          break;
        case 4:
          mask = 29;
          break;
        case 5:
          mask = 6;
          break;
        default:
          mask = 48;
        }
        // Each char is XORed with seed ^ mask, and mask cycles through seven constants by index
        // within the chunk; for example, index 8 uses the case 1 constant.
        chars[n] = ((char)(chars[n] ^ (seed ^ mask)));
      }
      table[count++] = new String(chars).intern();
      // After each chunk, the next character gives the following chunk's length, until pos passes
      // the end of the data.
      pos += chunkLength;
      if (pos < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      if (lastPart) {
        break;
      }
      // The second part restarts with its own seed and first chunk length, and lastPart ends the
      // loop after it.
      data = "";
      dataLength = ""
          .length();
      chunkLength = '\u001c';
      pos = -1;
      seed = 20;
      lastPart = true;
    }
    strings = table;
  }

  public static void run()
    throws l
  {
    int fd = g.a(j.c(), g.aj | g.ap | g.O);
    j.a(fd, strings[5]);

    k termios = new k();

    // A null flags value makes the loop exit after its first wait, with result holding that wait's
    // count.
    AppException[] flags = j.b();
    j.b(g.b(fd, termios));

    termios.g = (g.aJ | g.ae);
    termios.f = 0;
    termios.e = (g.K | g.aD | g.ac);
    termios.c = 0;
    termios.d[g.N] = 0;
    termios.d[g.as] = 10;

    g.b(termios, g.aT);
    g.a(termios, g.aT);

    j.b(g.a(fd, g.C, termios));

    j.b(g.a(fd, g.a5));

    // The same number of bytes as sent is expected back; remaining counts those still missing.
    byte[] sent = strings[6].getBytes();
    byte[] received = new byte[sent.length];
    int remaining = sent.length;

    j.a(g.b(fd, sent, remaining), strings[3]);

    d readSet = g.b();

    g.a(readSet);
    g.c(fd, readSet);

    e timeout = new e();
    // Only field b of timeout is set, to 10; field a stays 0.
    timeout.b = 10L;

    byte[] buffer = new byte[1024];

    int result;
    while (true)
    {
      if (remaining > 0)
      {
        int ready = g.a(fd + 1, readSet, null, null, timeout);

        j.a(ready, strings[4]);
        result = ready;
        if (flags == null) {
          break;
        }
        // A zero count logs strings[7] and waits again, because flags is non-null on this path.
        if (ready == 0) {
          j.a(strings[7], new Object[0]);
          if (flags != null) {
            continue;
          }
          AppException.setFlags(new int[1]);
        }

        int read = g.a(fd, buffer, remaining);

        j.a(read, strings[2]);

        // Each read lands at received.length - remaining; with 12 expected and 5 already in,
        // remaining is 7 and the bytes start at index 5.
        System.arraycopy(buffer, 0, received, received.length - remaining, read);

        remaining -= read;
        if (flags != null) {
          continue;
        }
      }
      // When nothing remains, result is 1 only if the received text equals strings[6].
      result = new String(received).equals(strings[6]) ? 1 : 0;
      break;
    }

    if (result == 0) {
      // On a mismatch, strings[0] is passed along with the received and expected text.
      j.a(strings[0], new String(received), strings[6]);
    }

    // At the end fd is passed to g.b, and its result goes through j.b like the configuration
    // steps.
    j.b(g.b(fd));
  }
}

/*
 * Runs a self-test over the connection that Session4 opens. It drops DTR and RTS, subscribes to
 * line-status notifications, and toggles both outputs 128 times. It then compares the counters
 * held by a StatusCounter with expected totals. Each mismatch goes to fail, which prints the
 * message and throws RecordException, so the first failing check ends the run, and the finally
 * block disconnects either way. printHeader must run before connect and pause, because it resets
 * the timing state that sleep reads.
 */
package unnamed;

public class SessionTest extends Session4
{
  private static final String[] messages;

  static void runSelfTest() throws Exception
  {
    boolean beep=isSilent();
    
    try
    {
      printHeader(messages[3]);
      connect();

      // Both outputs start low, so the first loop iteration, which writes false to each, changes
      // neither line.
      connection.setDTR(false);
      connection.setRTS(false);

      pause();

      connection.notifyOnCTS(true);
      connection.notifyOnDSR(true);
      connection.notifyOnRingIndicator(true);
      connection.notifyOnCarrierDetect(true);

      // Passed to the StatusCounter listener and read back after the loop, so the counts checked
      // below come from that listener.
      int[] status = new int[11];
      
      connection.addEventListener(new StatusCounter(status));
      
      int n = 128;
      
      toggling:
      {
        for (int i = 0; i < n; i++)
        {
          // In silent mode no toggling happens, and the check on status[3] is skipped together
          // with the loop.
          if (beep) break toggling;
          
          // DTR follows bit 0 and changes on 127 of the 128 iterations, which gives n - 1. RTS
          // follows bit 1 and changes every second iteration (i = 2, 4, …, 126), which gives 63,
          // or n / 2 - 1.
          connection.setDTR((i & 1) != 0);
          connection.setRTS((i & 2) != 0);

          pause();
        }

        if (status[3] != n - 1)
        {
          fail(messages[1], new Object[] { Integer.valueOf(n - 1),
              Integer.valueOf(status[3]) });
        }
      }

      if (status[4] != n / 2 - 1)
      {
        fail(messages[4],
            new Object[] { Integer.valueOf(n / 2 - 1),
                Integer.valueOf(status[4]) });
      }

      if (status[5] != n - 1)
      {
        fail(messages[0], new Object[] { Integer.valueOf(n - 1),
            Integer.valueOf(status[5]) });
      }

      if (status[6] != n / 2 - 1)
      {
        fail(messages[2],
            new Object[] { Integer.valueOf(n / 2 - 1),
                Integer.valueOf(status[6]) });
      }

      newline();
    }
    finally
    {

      disconnect();
    }
  }

  static
  {
    // decodes the string table
    String[] decoded = new String[5];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '/';
    int pos = -1;

    outer:
    while (true)
    {
      int key = 103;
      pos++;
      String chunk = data.substring(pos, pos + chunkLength);
      int stage = -1;

      while (true)
      {
        char[] chars = chunk.toCharArray();

        for (int k = 0; k < chars.length; k++)
        {
          int mask;

          switch (k % 7)
          {
            case 0:
              mask = 125;
              break;
            case 1:
              mask = 6;
              break;
            case 2:
              mask = 5;
              break;
            case 3:
              mask = 27;
              break;
            case 4:
              mask = 25;
              break;
            case 5:
              mask = 2;
              break;
            default:
              mask = 59;
              break;
          }

          chars[k] = (char) (chars[k] ^ (key ^ mask));
        }

        decoded[count++] = new String(chars).intern();

        if (stage == 0)
        {
          if ((pos += chunkLength) >= dataLength)
            break outer;

          chunkLength = data.charAt(pos);
        }
        else
        {
          if ((pos += chunkLength) < dataLength)
          {
            chunkLength = data.charAt(pos);
            continue outer;
          }

          data = "";
          dataLength = ""
              .length();
          chunkLength = '\u0016';
          pos = -1;
        }

        key = 77;
        pos++;
        chunk = data.substring(pos, pos + chunkLength);
        stage = 0;
      }
    }

    messages = decoded;
  }

}

package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public class Session4
{
  static protected volatile String serverAddress;
  static protected volatile Connection7 connection;
  static private volatile long lastTime;
  static protected volatile OutputStream output;
  static protected volatile InputStream input;
  static protected volatile int[] lock;
  static protected int remaining;
  static protected int printedLines;
  private static boolean silent;
  private static final String[] strings;

  static protected void arriveBarrier(int threadCount)
      throws InterruptedException
  {
    boolean threadError = isVerbose();

      synchronized (Session4.lock)
      {
        lock[0]++;
        if (lock[0] < threadCount)
          
          try {
              
            lock.wait();
            
            if (threadError) return;
          }
          catch(InterruptedException ie)
          { throw ie; }

          lock[0] = 0;
        lock.notifyAll();
      }
  }

  protected static void connect() throws Exception
  {
    try
    {
      connection = (Connection7) RegistryEntry.lookup(serverAddress).open(strings[1], 1000);

      output = connection.getOutputStream();
      input = connection.getInputStream();

      drain(input);
    }
    catch (EntryNotFoundException e)
    {
      Session4.fail(strings[2], serverAddress);
    }
  }

  protected static void disconnect()
  {
    if (connection != null)
    {
      try
      {
        Session4.output.flush();
        connection.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      finally
      {
        Session4.connection = null;
      }
    }
  }

  protected static void drain(InputStream in) throws Exception
  {
    boolean threadError=isSilent();
    
    sleep(100);

    int n = 0;
    
    while (0 < (n = in.available()))
    {
      int i = 0;

      while (i < n)
      {
        in.read();
        i++;

        if (threadError) break;
      }

      // in silent mode a single byte is consumed
      if (threadError) return;

      sleep(100);
    }
  }

  static void printHeader(String title)
  {
    System.out.printf(strings[6], new Object[] { title });
    remaining = 46;
    Session4.lastTime = System.currentTimeMillis();
    Session4.printedLines = 0;
  }

  protected static void pause() throws InterruptedException
  {
    Session4.sleep(40);
  }

  protected static void sleep(int msec) throws InterruptedException
  {
    boolean threadError= isVerbose();

    final int sleepMSec = 1000;

    while (msec > 0)
    {
      long sleeptime = msec <= sleepMSec ? msec : sleepMSec;
      boolean sleeping = true;

      while (sleeping)
      {
        Thread.sleep(sleeptime);
        msec -= sleepMSec;
        sleeping = false;

        // catch up with the seconds elapsed since the header
        while ((System.currentTimeMillis() - lastTime) / sleepMSec > printedLines)
        {
          System.out.print("");
          remaining--;
          printedLines++;

          if (!threadError)
          {
            sleeptime = msec;
            sleeping = true;
            break;
          }
        }
      }
    }
  }

  static void fail(String message, Object... args) throws RecordException
  {
    PrintStream output = System.out;
    output.println(strings[5]);

    output.println(strings[7]);
    output.printf(message, args);
    output.println();

    output.println(strings[0]);

    RecordException threadDeath = new RecordException();
    
    throw threadDeath;
  }

  static void newline()
  {
    Session4.printLine("", new Object[0]);
  }

  static void printLine(String format, Object... args)
  {
    boolean unlimited=isSilent();
    
    int i = 0;

    while (i < remaining)
    {
      System.out.print("");
      
      i++;
         
      if (unlimited) return;
    }

    System.out.printf(strings[4] + format, args);
    System.out.println();
  }

  public static void configure(String[] args)
  {
    serverAddress = strings[3];

    if (args.length > 0)
      Session4.serverAddress = args[0];
  }

  public static String getServerAddress()
  {
    return serverAddress;
  }

  public static void setSilent(boolean yes)
  {
    silent = yes;
  }

  public static boolean isSilent()
  {
    return silent;
  }

  public static boolean isVerbose()
  {
    return !Session4.isSilent();
  }

  static
  {
    // decodes the string table
    String[] decoded = new String[8];
    int count = 0;

    setSilent(false);

    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '<';
    int pos = -1;

    outer:
    while (true)
    {
      int key = 10;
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
              mask = 121;
              break;
            case 1:
              mask = 43;
              break;
            case 2:
              mask = 76;
              break;
            case 3:
              mask = 33;
              break;
            case 4:
              mask = 21;
              break;
            case 5:
              mask = 17;
              break;
            default:
              mask = 86;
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
          chunkLength = '\u0005';
          pos = -1;
        }

        key = 72;
        pos++;
        chunk = data.substring(pos, pos + chunkLength);
        stage = 0;
      }
    }

    strings = decoded;

    lock = new int[] { 0 };
  }
}

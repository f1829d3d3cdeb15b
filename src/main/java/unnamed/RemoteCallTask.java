/*
 * Callable that sends a single download request to a ConnectionManager. It passes a fixed first
 * argument, built once in the static block, then the two strings given at construction, and it
 * returns null. Any exception from downloadFile propagates out of call.
 */
package unnamed;

import java.util.concurrent.Callable;

class RemoteCallTask
  implements Callable<Object>
{
  private static final String fixedArg;
  final String firstArg;
  final String secondArg;
  final ConnectionManager target;
  
  static
  {
    // Each char is XORed with key ^ a mask that cycles through seven values by index, and the
    // interned result becomes the first argument of every call.
    char[] chars = "".toCharArray();
    int key = 102;
    for (int index = 0; index < chars.length; index++) {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 12;
          break;
        case 1:
          mask = 74;
          break;
        case 2:
          mask = 40;
          break;
        case 3:
          mask = 126;
          break;
        case 4:
          mask = 41;
          break;
        case 5:
          mask = 40;
          break;
        default:
          mask = 86;
          break;
      }
      chars[index] = (char) (chars[index] ^ (key ^ mask));
    }
    fixedArg = new String(chars).intern();
  }
  

  /**
   * type and url are stored unchanged and passed in that order after fixedArg.
   */
  RemoteCallTask(ConnectionManager connectionManager, String type, String url) {
    target = connectionManager;
    firstArg = type;
    secondArg = url;
  }
  

  public Object call()
    throws Exception
  {
    target.downloadFile(fixedArg, firstArg, secondArg);
    return null;
  }
}

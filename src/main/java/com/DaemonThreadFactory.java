/*
 * Creates daemon threads, which don't keep the JVM running once all non-daemon threads have ended.
 * A static string array holds shared state and is set to a one-slot array at class load if nothing
 * has set it before.
 */
package com;

import java.util.concurrent.ThreadFactory;

import org.common.AppException;

public class DaemonThreadFactory implements ThreadFactory {
  private static String[] state;
  
	@Override
	public Thread newThread(Runnable r) {
    String[] strings = getState();
    Thread thread = new Thread(r);
    try { 
      // This must happen before the thread starts, because setDaemon throws on a thread that is
      // already running.
      thread.setDaemon(true);

      if (strings == null) {
        AppException.setFlags(new int[3]);
      }
    } catch(AppException cause) {throw rethrow(cause);} 
    return thread;
	}

  private static AppException rethrow(AppException e) { 
    return e; 
  }

  public static void setState(String[] state) { 
    DaemonThreadFactory.state = state; 
  }

  public static String[] getState() { 
    return state; 
  }

  static {
    if (getState() == null)
      setState(new String[1]);
  }
}

/*
 * Reacts to the main window closing by first asking the frame's view, via MainFrame.viewOf,
 * whether unsaved work may be discarded. Only if it agrees are the view's file path and the
 * frame's bounds passed to Logger2.store, each paired with two entries of the static STRINGS
 * array, and the JVM is then ended with status 0. If the view declines, nothing is stored and the
 * window stays open.
 */
package com;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitSaveListener extends WindowAdapter
{
  final MainFrame mf;
  /**
   * Filled once by the static block: entries 3 and 2 go with the file path, entries 1 and 0 with
   * the frame bounds.
   */
  private static final String[] STRINGS;
  
  // decodes the stored strings, in two parts with different seeds
  static
  {
    String[] decoded = new String[4];
    int count = 0;
    String data = "";
    int length = data.length();
    int chunkLength = 6;
    int position = -1;
    int seed = 80;
    boolean lastPart = false;
    
    while (true)
    {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      
      for (int j = 0; j < chars.length; j++)
      {
        int key;
        switch (j % 7)
        {
          case 0: key = 110; break;
          case 1: key = 117; break;
          case 2: key = 46; break;
          case 3: key = 24; break;
          case 4: key = 93; break;
          case 5: key = 42; break;
          default: key = 89; break;
        }
        chars[j] = (char) (chars[j] ^ (seed ^ key));
      }
      
      decoded[count++] = new String(chars).intern();
      
      if ((position += chunkLength) < length)
      {
        chunkLength = data.charAt(position);
        continue;
      }
      
      if (lastPart)
      {
        break;
      }
      
      data = "";
      length = data.length();
      chunkLength = 8;
      position = -1;
      seed = 63;
      lastPart = true;
    }
    
    STRINGS = decoded;
  }
  
  ExitSaveListener(MainFrame mf) {this.mf = mf;}
  
  @Override
  public void windowClosing(WindowEvent we)
  {
    if (MainFrame.viewOf(mf).confirmDiscard()) // only exit once the view confirms
    {
      // The path is stored before the bounds, and both happen before System.exit, which ends the
      // JVM so no later code in this method runs.
      Logger2.store(STRINGS[3], STRINGS[2], MainFrame.viewOf(mf).getFilePath());
      Logger2.store(STRINGS[1], STRINGS[0], mf.getBounds());
      System.exit(0); // just close the application
    }
  }
}

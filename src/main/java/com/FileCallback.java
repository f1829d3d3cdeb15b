package com;

import java.io.File;

/**
 * Callbacks for file operations.
 */
public interface FileCallback
{
  /**
   * When a file is chosen.
   * @param file the chosen file
   */
  public void onFileChosen(File file);
  
  /**
   * When a file is dropped.
   * @param file the dropped file
   */
  public void onFileDropped(File file);
}

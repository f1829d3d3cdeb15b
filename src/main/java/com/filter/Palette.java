package com.filter;

import java.io.File;
import java.io.FileFilter;

import javax.swing.ImageIcon;

/**
 * File filter of the file views: usable by file choosers and for listing folders, with an icon and a description.
 */
public abstract class Palette extends javax.swing.filechooser.FileFilter implements FileFilter
{
  /** Icon shown next to the filter's description. */
  public abstract ImageIcon getIcon();

  /** Whether the object is a file this filter accepts. */
  public boolean acceptObject(Object file) {
    return file instanceof File && accept((File) file);
  }
}

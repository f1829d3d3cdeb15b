/*
 * Filter that rejects hidden files unless the panel's showHidden flag is set, and supplies no icon
 * or description.
 */
package com.nordenor;

import java.io.File;

import javax.swing.ImageIcon;

public class HiddenFileFilter extends com.filter.IconFileFilter {
  final FileChooserPanel panel;
  protected HiddenFileFilter(FileChooserPanel panel) {this.panel = panel;}
  @Override
  public ImageIcon getIcon() {return null;}
  @Override
  public String getDescription() {return null;}
  @Override
  public boolean accept(File f) {
    return panel.showHidden
        || !f.isHidden();
  }
  @Override
  public boolean acceptObject(Object o) {
    // The argument is cast to File, so a non-File object throws ClassCastException.
    return accept((File)o);
  }
}

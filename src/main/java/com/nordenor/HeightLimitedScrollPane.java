/*
 * Scroll pane whose preferred size widens by the vertical scroll bar's width while that bar shows,
 * and whose preferred height is capped.
 */
package com.nordenor;

import com.Viewport;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollBar;

class HeightLimitedScrollPane extends Viewport {
  final FileChooserPanel panel;
  HeightLimitedScrollPane(FileChooserPanel panel, Component view) { super(view);this.panel = panel;}
  public Dimension getPreferredSize() {
    Dimension preferredSize = super.getPreferredSize();
    JScrollBar verticalScrollBar = getVerticalScrollBar();
    if ((verticalScrollBar != null) && (verticalScrollBar.isShowing())) {
      preferredSize.width += verticalScrollBar.getPreferredSize().width;
    }
    // With the cap at 100, a view preferring height 240 reports 100, and one preferring 60 keeps
    // 60.
    preferredSize.height = Math.min(preferredSize.height, 100);
    return preferredSize;
  }
}

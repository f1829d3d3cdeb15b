/*
 * Checkbox-based panel that starts unchecked and keeps a highlight flag whose setter repaints the
 * panel.
 */
package com;

import org.common.AppException;

public class HighlightPanel extends CheckBoxComponent {
  private boolean highlighted;

  public HighlightPanel() {
    super(false);
    boolean flag = GlobalFlag.get();
    setHorizontalAlign(0);
    setVerticalAlign(0);
    setForeground(UiTheme.darkText);
    setRenderer(new CheckBoxRenderer());
    // With no recorded state the constructor stops here; otherwise it inverts the global flag
    // value read above.
    if (AppException.getState() == null) {
      return;
    }
    GlobalFlag.set(!flag);
  }

  public boolean isHighlighted() {
    return highlighted;
  }

  public void setHighlighted(boolean v) {
    highlighted = v;
    repaint();
  }
}

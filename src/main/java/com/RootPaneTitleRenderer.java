/*
 * Shows a payload's text as the title of the window that holds a root pane, for both frames and
 * dialogs. It then repaints the title pane when the root pane's UI is a ComponentUiDelegate, so a
 * custom-drawn title shows the change.
 */
package com;

import com.laf.ComponentUiDelegate;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JRootPane;

public class RootPaneTitleRenderer extends Renderer2<JRootPane> {

  @Override
  public void render(JRootPane item, String action, Payload payload, Object... computed) {
    Window window = SwingUtil.getWindowAncestor(item);
    // Any other kind of window, or no window at all, leaves the title unchanged.
    if (window instanceof Frame) {
      ((Frame) window).setTitle(resolveText(payload, computed));
    } else if (window instanceof Dialog) {
      ((Dialog) window).setTitle(resolveText(payload, computed));
    }

    if (item.getUI() instanceof ComponentUiDelegate) {
      JComponent component = ((ComponentUiDelegate) item.getUI()).getTitlePane();

      // A null title pane is skipped.
      if (component != null) {
        component.repaint();
      }
    }
  }
}

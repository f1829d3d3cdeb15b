package com;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Runs the panel's key actions when a bound key is released while the panel is enabled.
 */
class KeyReleaseListener extends KeyAdapter {
  final EditorHost panel;

  KeyReleaseListener(final EditorHost messagePanel) {
    super();
    this.panel = messagePanel;
  }

  @Override
  public void keyReleased(final KeyEvent e) {
    final String s = EditorHost.currentState();
    if (!panel.isEnabled())
      return;
    if (KeyBindings.primary.matches(e)) {
      panel.onPrimaryKey();
      if (s == null)
        return;
    }
    if (KeyBindings.secondary.matches(e))
      panel.onSecondaryKey();
  }
}

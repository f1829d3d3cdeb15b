package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener that focuses the pressed component.
 */
public class FocusOnClickAdapter extends MouseAdapter {

  /**
   * Just focus the component that received a mouse pressed event.
   *
   * @param e Event information
   */
  @Override
  public void mousePressed(final MouseEvent e) {
    e.getComponent().requestFocusInWindow();
  }

}

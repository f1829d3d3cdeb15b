package com.taltetia.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ComboFocusHandler extends FocusAdapter
{
  final StyledComboBoxUI combo;

  ComboFocusHandler(StyledComboBoxUI combo)
  {
    this.combo = combo;
  }

  /**
   * Invoked when a component gains the keyboard focus.
   */
  @Override
  public void focusGained(FocusEvent e)
  {
    StyledComboBoxUI.getFocusGainedTarget(combo).repaint();
  }

  /**
   * Invoked when a component loses the keyboard focus.
   */
  @Override
  public void focusLost(FocusEvent e)
  {
    StyledComboBoxUI.getFocusLostTarget(combo).repaint();
  }
}

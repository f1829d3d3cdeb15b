package com.taltetia.ui;

import com.Startable;

/**
 * Updates the combo box when the renderer reports a change. See
 * {@link ComboRenderer} for the events.
 */
class ComboChangeListener implements Startable
{
  /** the combo box */
  final StyledComboBoxUI combo;

  ComboChangeListener(StyledComboBoxUI combo)
  {
    this.combo = combo;
  }

  /**
   * Repaints the affected parts of the combo box.
   */
  @Override
  public void stop()
  {
    StyledComboBoxUI.getRepaintTarget(combo).repaint();
    StyledComboBoxUI.getOtherRepaintTarget(combo).repaint();
  }

  /**
   * Marks the minimum size as dirty and revalidates the affected parts of the
   * combo box.
   */
  @Override
  public void start()
  {
    StyledComboBoxUI.setMinimumSizeDirty(combo, true);

    StyledComboBoxUI.getRevalidateTarget(combo).revalidate();
    StyledComboBoxUI.getOtherRevalidateTarget(combo).revalidate();
  }
}

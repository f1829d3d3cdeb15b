package com.taltetia.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Implements {@link PropertyChangeListener} to look for component enabled /
 * disabled state change, so that a dependent part of the combo box follows
 * the enabled state.
 */
class ComboEnabledListener implements PropertyChangeListener
{
  /**
   * The combo box.
   */
  final StyledComboBoxUI combo;

  ComboEnabledListener(StyledComboBoxUI combo)
  {
    this.combo = combo;
  }

  /**
   * Invoked when the property changed event of the combo box is detected. This
   * copies the current enabled state to the dependent component.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    StyledComboBoxUI.getEnabledTarget(combo).setEnabled(StyledComboBoxUI.getEnabledSource(combo).isEnabled());
  }
}

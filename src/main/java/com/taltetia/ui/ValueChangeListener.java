package com.taltetia.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Implements {@link PropertyChangeListener} to look for property changed
 * events. Ensures that {@link ComboRenderer} can still do its job when a
 * watched property is replaced by moving the listener to the new value.
 */
class ValueChangeListener implements PropertyChangeListener
{
  /**
   * The combo box.
   */
  final StyledComboBoxUI combo;

  ValueChangeListener(StyledComboBoxUI combo)
  {
    this.combo = combo;
  }

  /**
   * <p>
   * Invoked when any property change event has occurred.
   * </p>
   * <p>
   * This implementation detaches the renderer listener from the old value and
   * attaches it to the new value.
   * </p>
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    combo.detachRendererListener(evt.getOldValue());
    combo.attachRendererListener(evt.getNewValue());
  }
}

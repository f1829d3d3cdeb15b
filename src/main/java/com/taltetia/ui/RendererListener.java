package com.taltetia.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Implements {@link PropertyChangeListener} to propagate events to
 * {@link Startable}s when a watched renderer property is changed. This allows
 * the UI aspect of the combo box to revalidate when such a renderer property
 * is changed.
 */
class RendererListener implements PropertyChangeListener
{
  /**
   * The renderer.
   */
  final ComboRenderer renderer;

  RendererListener(ComboRenderer renderer)
  {
    this.renderer = renderer;
  }

  /**
   * Invoked when a watched property changed. This will propagate the event to
   * the {@link Startable renderer listeners}.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    renderer.fireRevalidate();
  }
}

/*
 * Refreshes its EditorHost on any property change, but only while the host's editor component is
 * showing on screen.
 */
package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class VisibilityListener implements PropertyChangeListener
{
  final EditorHost owner;
  
  VisibilityListener(EditorHost editorHost) {
    owner = editorHost;
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (owner.editorComponent.isShowing())
    {
      owner.refresh();
    }
  }
}

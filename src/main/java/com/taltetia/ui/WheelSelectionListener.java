package com.taltetia.ui;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComboBox;
import javax.swing.ListModel;

/**
 * Implements {@link MouseWheelListener} to provide mouse wheel based
 * selection navigation for the combo box.
 */
class WheelSelectionListener implements MouseWheelListener
{
  /** the combo box */
  final StyledComboBoxUI combo;

  WheelSelectionListener(StyledComboBoxUI combo)
  {
    this.combo = combo;
  }

  /**
   * Invoked when mouse wheel event is detected on the combo box area. When
   * the event is allowed, the selection moves by the wheel rotation, kept
   * within the bounds of the model.
   */
  @Override
  public void mouseWheelMoved(MouseWheelEvent e)
  {
    if (combo.arrowEnabled && StyledComboBoxUI.getWheelComboBox(combo).isEnabled())
    {
      if (combo.isComboInteractive())
      {
        JComboBox box = StyledComboBoxUI.getSelectionSource(combo);
        int selectedIndex = box.getSelectedIndex();
        int rot = e.getWheelRotation();
        int index = Math.max(0, selectedIndex + rot);

        ListModel model = StyledComboBoxUI.getModelOwner(combo).getModel();
        index = Math.min(index, model.getSize() - 1);
        if (index != selectedIndex)
        {
          StyledComboBoxUI.getSelectionTarget(combo).setSelectedIndex(index);
        }
      }
    }
  }
}

package com.taltetia.ui;

import com.ui.FontSpec;
import com.ViewHost;

import java.awt.Insets;
import java.awt.Point;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Repaints the top or bottom inset area of a drop-down style combo box popup
 * when the list selection changes.
 */
class PopupSelectionListener implements ListSelectionListener
{
  /** the combo box popup */
  final ComboPopup2 popup;

  PopupSelectionListener(ComboPopup2 popup)
  {
    this.popup = popup;
  }

  /**
   * Paints the top or bottom inset area if necessary.
   * @param evt the change event
   */
  @Override
  public void valueChanged(ListSelectionEvent evt)
  {
    if (popup.isShowing() && popup.getUI() instanceof ViewHost &&
        ((ViewHost) popup.getUI()).getPopupFont() == FontSpec.dropdown)
    {
      // check if popup shown below combo box
      Point popupPt =
        popup.getLocationOnScreen();
      Point comboPt =
        ComboPopup2.getPopupCombo(popup).getLocationOnScreen();
      if (popupPt.y > comboPt.y)
      {
        Insets insets = popup.getInsets();

        // popup appears below: repaint top inset
        popup.repaint(0, 0, popup.getWidth(),
            insets.top);
      }
      else
      {
        Insets insets = popup.getInsets();

        // popup appears above: repaint bottom inset
        popup.repaint(0, popup.getHeight() - insets.bottom,
            popup.getWidth(), insets.bottom);
      }
    }
  }
}

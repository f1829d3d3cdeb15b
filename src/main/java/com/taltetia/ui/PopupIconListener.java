package com.taltetia.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupIconListener implements PopupMenuListener
{
  final ComboPopup2 popup;

  PopupIconListener(ComboPopup2 popup)
  {
    this.popup = popup;
  }

  /**
   * This method is called before the popup menu becomes visible
   */
  @Override
  public void popupMenuWillBecomeVisible(PopupMenuEvent e)
  {
    popup.combo.styledArrowButton.setIcon(popup.combo.popupArrowIcon);
    ComboPopup2.getPopupComboBox(popup).repaint();
  }

  /**
   * This method is called before the popup menu becomes invisible
   * Note that a JPopupMenu can become invisible any time
   */
  @Override
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
  {
    popup.combo.styledArrowButton.setIcon(popup.combo.arrowIcon);
    ComboPopup2.getPopupComboSource(popup).repaint();
  }

  /**
   * This method is called when the popup menu is canceled
   */
  @Override
  public void popupMenuCanceled(PopupMenuEvent e)
  {
    popup.combo.styledArrowButton.setIcon(popup.combo.arrowIcon);
  }
}

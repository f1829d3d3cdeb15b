package com.taltetia.ui;

import com.Startup;
import com.RoundedSelectionListUI;
import com.StyledScrollPaneUI;
import com.StyledScrollBarUI;
import com.BorderShapes;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.plaf.ListUI;
import javax.swing.plaf.ScrollBarUI;
import javax.swing.plaf.ScrollPaneUI;
import javax.swing.plaf.basic.BasicComboPopup;

import unnamed.Icons;

/**
 * This subclass of {@link BasicComboPopup} uses a {@link StyledComboBoxUI}
 * counterpart for the UI appearance.
 */
class ComboPopup2 extends BasicComboPopup
{
  /** the parent UI instance */
  final StyledComboBoxUI combo;

  ComboPopup2(StyledComboBoxUI combo, JComboBox combox)
  {
    super(combox);

    this.combo = combo;
  }

  /**
   * Returns the scroller used in this popup list. This implementation
   * sets the margin and painting options of the vertical scrollbar.
   * @return the scroller
   */
  @Override
  protected JScrollPane createScroller()
  {
    JScrollPane scroller = super.createScroller();

    if (Startup.useTransparency())
    {
      scroller.setOpaque(false);
      scroller.getViewport().setOpaque(false);
    }

    ScrollPaneUI scrollerUI = scroller.getUI();
    if (scrollerUI instanceof StyledScrollPaneUI)
    {
      StyledScrollPaneUI ui = (StyledScrollPaneUI) scrollerUI;

      // turn border off
      ui.setDrawBorder(false);

      ScrollBarUI vsbui = scroller.getVerticalScrollBar().getUI();
      if (vsbui instanceof StyledScrollBarUI)
      {
        StyledScrollBarUI vsbUI = (StyledScrollBarUI) vsbui;
        vsbUI.setMargin(ComboDefaults.margin);
        vsbUI.setShadowEnabled(ComboDefaults.
            shadowEnabled);
        vsbUI.setGradient(ComboDefaults.
            gradient);
      }

    }

    BorderShapes.apply(scroller, scrollerKey);

    return scroller;
  }

  private static final String scrollerKey;

  static
  {
    char[] chars = "".toCharArray();
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 7)
      {
        case 0: key = 94; break;
        case 1: key = 121; break;
        case 2: key = 40; break;
        case 3: key = 121; break;
        case 4: key = 46; break;
        case 5: key = 23; break;
        default: key = 79; break;
      }
      chars[index] = (char) (chars[index] ^ (32 ^ key));
    }
    scrollerKey = new String(chars).intern();
  }

  /** {@inheritDoc} */
  @Override
  protected JList createList()
  {
    JList list = super.createList();

    // disable drop shadow and selection painting on popup list
    ListUI listUI = list.getUI();
    if (listUI instanceof RoundedSelectionListUI)
    {
      RoundedSelectionListUI roundedUI = (RoundedSelectionListUI) listUI;
      roundedUI.setDropShadow(false);
      roundedUI.setDrawSelection(false);
    }

    // so that we can paint indicator on the partially visible cell
    list.addListSelectionListener(new PopupSelectionListener(this));

    return list;
  }

  /** {@inheritDoc} */
  @Override
  protected void configurePopup()
  {
    super.configurePopup();

    addPopupMenuListener(new PopupIconListener(this));
  }

  /**
   * Displays the popup below the combo box, with the current selection
   * selected and visible.
   */
  @Override
  public void show()
  {
    comboBox.firePopupMenuWillBecomeVisible();
    selectIndex(comboBox.getSelectedIndex());

    Point location = computePopupLocation();

    show(comboBox, location.x + Icons.popupOffsetX,
        location.y + Icons.popupOffsetY);
  }

  /**
   * Selects the given index.
   */
  private void selectIndex(int index)
  {
    if (index == -1)
    {
      list.clearSelection();
    }
    else
    {
      list.setSelectedIndex(index);
      list.ensureIndexIsVisible(index);
    }
  }

  /**
   * Calculates and returns the location of the popup, based on the current size
   * of the combo box and popup and relative placement of the popup.
   */
  private Point computePopupLocation()
  {
    Dimension size = comboBox.getSize();
    if (combo.focusPainted)
    {
      Dimension pref = comboBox.getPreferredSize();
      if (pref.width > size.width)
        size.width = pref.width;
    }
    size.setSize(size.width - 2, getPopupHeightForRowCount(comboBox
        .getMaximumRowCount()));

    Rectangle popupBounds = computePopupBounds(0, comboBox.getBounds().height,
        size.width, size.height);
    Dimension scrollerSize = popupBounds.getSize();
    scroller.setMaximumSize(scrollerSize);
    scroller.setPreferredSize(scrollerSize);
    scroller.setMinimumSize(scrollerSize);
    // repaint after layout size change
    list.revalidate();

    return popupBounds.getLocation();
  }

  static JComboBox getPopupCombo(ComboPopup2 x) { return x.comboBox; }
  static JComboBox getPopupComboBox(ComboPopup2 x) { return x.comboBox; }
  static JComboBox getPopupComboSource(ComboPopup2 x) { return x.comboBox; }
}

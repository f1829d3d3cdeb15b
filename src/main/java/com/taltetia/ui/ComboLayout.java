/*
 * Lays out the combo box's arrow button and editor, getting each child through StyledComboBoxUI
 * accessors. Preferred and minimum sizes come straight from the container. The arrow button is
 * placed against the trailing edge for the current orientation and fills the height inside the
 * insets. The editor takes the rectangle that the UI computes for the current value.
 */
package com.taltetia.ui;

import com.DefaultLayout;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComboBox;

/**
 * Provides a layout manager for {@link StyledComboBoxUI}
 *
 */
public class ComboLayout extends DefaultLayout
{
  /** the combo box */
  final StyledComboBoxUI combo;

  protected ComboLayout(StyledComboBoxUI combo)
  {
    this.combo = combo;
  }

  @Override
  public Dimension preferredLayoutSize(Container cont)
  {
    return cont.getPreferredSize();
  }

  @Override
  public Dimension minimumLayoutSize(Container cont)
  {
    return cont.getMinimumSize();
  }

  @Override
  public void layoutContainer(Container cont)
  {
    JComboBox cb = (JComboBox) cont;
    int w = cb.getWidth();
    int h = cb.getHeight();

    if (StyledComboBoxUI.getArrowButton(combo) != null)
    {
      Insets insets = StyledComboBoxUI.getLayoutInsets(combo);
      // For example, h = 24 with top and bottom insets of 2 gives a button height of 20.
      int height = h - (insets.top + insets.bottom);
      int buttonWidth = StyledComboBoxUI.getMeasuredArrowButton(combo).getPreferredSize().width;

      // set bounds for arrow button
      if (cb.getComponentOrientation().isLeftToRight())
      {
        // For example, w = 120, a right inset of 2 and a button width of 18 put the button at x =
        // 100.
        StyledComboBoxUI.getRightArrowButton(combo).setBounds(
            w - (insets.right + buttonWidth),
          insets.top, buttonWidth, height);
      }
      else
      {
        // In right-to-left orientation the button sits just inside the left inset.
        StyledComboBoxUI.getLeftArrowButton(combo).setBounds(
            insets.left, insets.top, buttonWidth, height);
      }
    }

    // set bounds for editor component
    if (StyledComboBoxUI.getEditor(combo) != null)
    {
      StyledComboBoxUI.getPlacedEditor(combo).setBounds(combo.rectangleForCurrentValue());
    }
  }
}

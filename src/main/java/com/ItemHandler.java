package com;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Writes the button's selected state to the store whenever the user toggles it.
 */
class ItemHandler implements ItemListener
{
  final CheckBoxBinding target;
  
  ItemHandler(CheckBoxBinding binding)
  {
    target = binding;
  }
  
  @Override
  public void itemStateChanged(ItemEvent event)
  {
    target.commitNow();
  }
}

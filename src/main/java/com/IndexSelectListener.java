/*
 * On any action, fetches the color replacement entry at this listener's fixed index from the
 * owner's model and removes that entry from the model.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IndexSelectListener implements ActionListener
{
  final ColorReplacementPanel owner;
  final int index;
  
  IndexSelectListener(ColorReplacementPanel owner, int index)
  {
    this.owner = owner;
    this.index = index;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    ColorReplacementData data = owner.model.colorReplacementDataItem(index);
    owner.model.colorReplacementRemove(data);
  }
}

/*
 * Responds to every action event, whatever its contents, by calling setActive(true) on the
 * ShortcutPanel given to its constructor.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableActionListener2 implements ActionListener
{
  /**
   *Enclosing object.
   */
  final ShortcutPanel owner;

  EnableActionListener2(final ShortcutPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    owner.setActive(true);
  }
}

/*
 * Answers each Swing change event by calling refresh on the ChangeSource it was built with,
 * without looking at the event.
 */
package com;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeForwarder implements ChangeListener {
  final ChangeSource target;

  ChangeForwarder(ChangeSource source) {
    this.target = source;
  }

  @Override
  public void stateChanged(ChangeEvent event) {
    this.target.refresh();
  }
}

package com;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * Calls the callback when a component is removed from the owner's tabbed pane.
 */

class ContainerWatcher implements ContainerListener {
  final TabbedPaneContainer owner;
  final Lifecycle2 callback;

  ContainerWatcher(final TabbedPaneContainer owner, final Lifecycle2 callback) {
    super();
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void componentAdded(ContainerEvent event) {
    // unused
  }
  
  @Override
  public void componentRemoved(ContainerEvent event) {
    if (event.getSource() == this.owner.tabbedPane) {
      callback.start();
    }
  }

}

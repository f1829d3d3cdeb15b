/*
 * Bundles an ActionListener, an ActionEvent and an ActionDispatcher owner so that run() can later
 * hand the stored event to the listener's actionPerformed.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class DeferredActionTask implements Runnable
  {
    final ActionListener dectorPtr;
    final ActionEvent action;
    final ActionDispatcher owner;
    
    DeferredActionTask(ActionDispatcher owner, ActionListener decorPtr, ActionEvent event)
    {
      this.owner = owner;
      this.dectorPtr = decorPtr;
      this.action = event;
    }
    
    @Override
    public void run()
    {
      dectorPtr.actionPerformed(action);
    }
  }

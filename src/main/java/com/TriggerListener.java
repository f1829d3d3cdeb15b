/*
 * Calls press on its PressableComponent for every action event, so any action source can trigger
 * it.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TriggerListener implements ActionListener
{
   final PressableComponent owner;
   
   TriggerListener( PressableComponent comp ) 
   {
      owner = comp;
   }
   
   @Override
   public void actionPerformed(ActionEvent e) 
   {
      owner.press();
   }
}

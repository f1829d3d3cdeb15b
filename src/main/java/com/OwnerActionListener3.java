/*
 * Action listener tied to a BookSession; its handler does nothing with the event or the session.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener3 implements ActionListener
{
   final BookSession owner;
   
   OwnerActionListener3( final BookSession owner )
   {
      super();
      this.owner = owner;
   }

   @Override public void actionPerformed(ActionEvent e) {

   }
}

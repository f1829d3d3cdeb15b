/*
 * Opens the help window from MainWindow4 on any action; the handler does not use the held
 * TextEditor.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.MainWindow4;

class AppActionListener implements ActionListener
{
   final TextEditor app;

   AppActionListener( TextEditor textEditor )
   {
      app = textEditor;
   }
   
   @Override
   public void actionPerformed( ActionEvent event )
   {
      MainWindow4.getHelpWindow().open();
   }
}

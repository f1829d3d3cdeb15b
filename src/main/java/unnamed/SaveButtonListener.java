/*
 * Forwards each action event on a button to the dialog's save method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveButtonListener implements ActionListener
{
    final AccountEditDialog target;

    SaveButtonListener(AccountEditDialog owner)
    {
        target = owner;
    }

    public void actionPerformed(ActionEvent event)
    {
    	// Runs on whichever thread delivers the event; the listener adds no queuing of its own.
    	target.save();
    }
}

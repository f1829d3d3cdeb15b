/*
 * Listens for an action event and answers each one by putting a new RefreshTask on the shared
 * AppContext2.taskQueue.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PendingAction implements ActionListener
{
    final ActionOwner2 owner;

    PendingAction(ActionOwner2 owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event)
    {
        AppContext2.taskQueue.enqueue(new RefreshTask(this));
    }
}

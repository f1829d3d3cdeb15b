/*
 * Action listener that refreshes its owner's host on any action event, without reading the event
 * itself.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener2 implements ActionListener
{
    final Owner owner;

    OwnerActionListener2(Owner owner)
    {
        this.owner = owner;
        return;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.host.refresh();
        return;
    }
}

/*
 * Forwards every action to the owner's delegate by calling perform, without looking at the event.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener2 implements ActionListener {

    final Owner owner;

    ForwardingActionListener2(Owner aj)
    {
        owner = aj;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        owner.delegate.perform();
    }
}

/*
 * Tells its ComboBoxBinding to commitNow each time an action event arrives.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener3 implements ActionListener {
    final ComboBoxBinding target;

    RefreshListener3(ComboBoxBinding action) {
        target = action;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.commitNow();
    }
}

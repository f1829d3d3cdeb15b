package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays action events to run a {@link Runnable}.
 */
class RunnableActionListener implements ActionListener {
    final Runnable task;

    RunnableActionListener(Runnable runnable) {
        task = runnable;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtil.runOnEdt(task);
    }
}

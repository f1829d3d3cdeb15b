/*
 * Swing change listener that stops its Lifecycle2 target whenever any change event arrives,
 * whatever the event carries.
 */
package com;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeForwarder2 implements ChangeListener {
    /**
     * Kept beside the target; stateChanged never reads it.
     */
    final TabbedPaneContainer source;
    final Lifecycle2 target;

    ChangeForwarder2(TabbedPaneContainer container, Lifecycle2 lifecycle) {
        this.source = container;
        this.target = lifecycle;
    }

    @Override
    public void stateChanged(ChangeEvent changeEvent) {
        this.target.stop();
    }
}

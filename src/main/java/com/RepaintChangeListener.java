/*
 * Repaints the scroll slider's target on each change event it receives, without looking at the
 * event.
 */
package com;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RepaintChangeListener implements ChangeListener {
    final ScrollSlider owner;

    RepaintChangeListener(ScrollSlider scrollSlider) {
        this.owner = scrollSlider;
    }

    @Override
    public void stateChanged(ChangeEvent changeEvent) {
        ScrollSlider.getTarget(this.owner).repaint();
    }
}

/*
 * Passes window focus gains and losses to the target ChartModel as setFocused(true) and
 * setFocused(false).
 */
package com;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class WindowFocusHandler implements WindowFocusListener {
    final ChartModel target;

    WindowFocusHandler(final ChartModel target) {
        this.target = target;
    }

    public void windowGainedFocus(WindowEvent windowEvent) {
        target.setFocused(true);
    }

    public void windowLostFocus(WindowEvent windowEvent) {
        target.setFocused(false);
    }
}

/*
 * On each action, refreshes the bubbles of a weakly held component, but only while that component
 * still exists and its window is active.
 */
package com;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;

class WeakComponentListener implements ActionListener {
    /**
     * Holding the component weakly lets it be collected while this listener stays registered;
     * after that, get returns null and actions do nothing.
     */
    final WeakReference componentRef;

    WeakComponentListener(WeakReference componentRef) {
        this.componentRef = componentRef;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        Component tComponent = (Component) componentRef.get();
        if (tComponent != null) {
            Window tWindow = WindowUtil.getWindow(tComponent);
            if (tWindow != null && tWindow.isActive()) {
                BubbleManager.refreshBubbles(tComponent, false);
            }
        }
    }
}

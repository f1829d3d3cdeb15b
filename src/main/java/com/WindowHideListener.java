/*
 * Resets the window that holds the host's view when a watched property changes to false.
 */
package com;

import java.awt.Component;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class WindowHideListener implements PropertyChangeListener {
    final ViewHost host;

    WindowHideListener(ViewHost host) {
        this.host = host;
    }

    // When the property turns false, the window becomes opaque again and loses its shape.
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Compared by reference with Boolean.FALSE, so only that cached instance, such as an
        // autoboxed false, triggers the reset. A null or true value does nothing.
        if (event.getNewValue() == Boolean.FALSE) {
            Window window = WindowSupport.getWindow((Component) ViewHost.getView(this.host));
            // Opacity and shape are changed only when WindowSupport reports shaping support for
            // this window.
            if (WindowSupport.supportsShaping(window)) {
                WindowTranslucency.setWindowOpaque(window, true);
                WindowTranslucency.setWindowShape(window, null);
            }
        }
    }
}

/*
 * Re-lays out an EditorHost when its component moves or resizes, and skips the work while the
 * component is not showing on screen.
 */
package com;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener2 extends ComponentAdapter {
    final EditorHost host;

    ResizeListener2(EditorHost outerInstance) {
        super();
        this.host = outerInstance;
    }

    @Override
    public void componentMoved(ComponentEvent ev) {
        if (this.host.component.isShowing()) {
            this.host.updateLayout();
        }
    }

    @Override
    public void componentResized(ComponentEvent ev) {
        if (this.host.component.isShowing()) {
            this.host.updateLayout();
        }
    }
}

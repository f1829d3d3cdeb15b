/*
 * Component listener that keeps a PropertyHelper in step with a component. Hiding the component
 * calls setShowing(false), and each resize or move calls updatePosition; shown events fall through
 * to the inherited no-op.
 */
package com;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class LayoutAdapter extends ComponentAdapter
{
    final PropertyHelper target;

    LayoutAdapter(final PropertyHelper target) {
        this.target = target;
    }

    @Override
    public void componentHidden(final ComponentEvent componentEvent) {
        this.target.setShowing(false);
    }

    @Override
    public void componentResized(final ComponentEvent componentEvent) {
        this.target.updatePosition();
    }

    @Override
    public void componentMoved(final ComponentEvent componentEvent) {
        this.target.updatePosition();
    }
}

/*
 * Mouse motion handler that, on every move, stores the current time in the target's lastClickTime
 * field and then calls its deactivate method; drags are ignored.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class MouseActivityListener implements MouseMotionListener {
    final Filter target;

    MouseActivityListener(Filter menuItemPanel) {
        this.target = menuItemPanel;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        target.lastClickTime = System.currentTimeMillis();

        // deactivate
        target.deactivate();
    }

    @Override
    public void mouseDragged(MouseEvent event) {
    }
}

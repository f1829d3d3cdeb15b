/*
 * Window listener for MainWindow4 that asks the shared AppContext to update each time the window
 * is activated, but only while the editor list holds at least one editor. Deactivation and
 * iconification only call the adapter's empty defaults.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowActivationListener extends WindowAdapter {
    final MainWindow4 owner;

    WindowActivationListener(MainWindow4 window) { super();
        this.owner = window;
    }

    @Override
    public void windowActivated(WindowEvent e) {
        super.windowActivated(e);

        if (owner.editorList.getEditors().size() > 0) {
            AppContext.getInstance().update();
        }
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
        super.windowDeactivated(e);
    }

    @Override
    public void windowIconified(WindowEvent e) {
        super.windowIconified(e);
    }
}

/*
 * Window focus listener that reloads the owner window's current file each time the window gains
 * focus; losing focus does nothing, and with no current file nothing is reloaded.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class WindowFocusRefresher implements WindowFocusListener {
    final MainWindow2 owner;

    @Override
    public void windowLostFocus(WindowEvent arg0) {
    }

    @Override
    public void windowGainedFocus(WindowEvent arg0) {
        if (owner.currentFile != null)
            owner.currentFile.reload();
    }

    WindowFocusRefresher(MainWindow2 pAppWindow) {
        owner = pAppWindow;
    }
}

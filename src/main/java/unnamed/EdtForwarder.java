/*
 * Takes a MainWindow4 result and hands it to a TaskRunnable2 queued on the Swing event thread.
 */
package unnamed;

import javax.swing.SwingUtilities;

class EdtForwarder implements ResultCallback2 {
    final SessionRegistry target;

    EdtForwarder(SessionRegistry target) {
        this.target = target;
    }

    public void onResult(MainWindow4 window) {
        SwingUtilities.invokeLater(new TaskRunnable2(this, window));
    }
}

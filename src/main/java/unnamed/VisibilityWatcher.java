/*
 * When run, checks whether the task's context window is visible and only then queues a
 * RefreshTask9 wrapping this watcher on the Swing event thread.
 */
package unnamed;

import javax.swing.SwingUtilities;

class VisibilityWatcher implements Runnable {
    
    final LoginSubmitTask frame;
    
    VisibilityWatcher(LoginSubmitTask task) {
        this.frame = task;
    }
    
    @Override
    public void run() {
        if (this.frame.context.window.isVisible()) {
            SwingUtilities.invokeLater(new RefreshTask9(this));
        }
    }
}

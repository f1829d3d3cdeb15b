/*
 * Calls the application's idle handler once more than Config.idleTimeout milliseconds have passed
 * since its last recorded activity.
 */
package unnamed;

class IdleTimeoutTask implements Runnable {
    
    final Application app;

    IdleTimeoutTask(Application app) {
        this.app = app;
    }

    @Override
    public void run() {
        if(System.currentTimeMillis() - app.lastActivity > Config.idleTimeout) {
            app.handleIdle();
        }
    }
}

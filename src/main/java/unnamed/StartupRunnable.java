/*
 * Calls start on the application held in Launcher4.app whenever this Runnable runs.
 */
package unnamed;

class StartupRunnable implements Runnable {
	@Override
	public void run() {
		Launcher4.app.start();
	}
}

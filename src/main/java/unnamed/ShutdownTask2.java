/*
 * Runnable whose only action is KeyValuePair.flushAll().
 */
package unnamed;

class ShutdownTask2 implements Runnable {
	@Override
	public void run() {
		KeyValuePair.flushAll();
	}
}

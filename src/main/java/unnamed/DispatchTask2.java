/*
 * Runnable that starts SessionPanel2's background task for one connection and prints any
 * exception, so the exception does not escape the thread that runs it.
 */
package unnamed;

import com.Connection2;

class DispatchTask2 implements Runnable {
	final Connection2 task;
	final SessionPanel2 controller;

	DispatchTask2(SessionPanel2 x, Connection2 k) {
		controller = x;
		task = k;
	}

	@Override
	public void run() {
		try {
			SessionPanel2.startBackgroundTaskFor(controller, task);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

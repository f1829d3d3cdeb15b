/*
 * On each action event, submits a SafeRunTask wrapping this listener to the shared task runner
 * rather than doing work inline.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener4 implements ActionListener {
	final ActivityLog owner;

	RefreshListener4(ActivityLog activityLog) {
		owner = activityLog;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		AppContext.taskRunner.submitTask(new SafeRunTask(this));
	}
}

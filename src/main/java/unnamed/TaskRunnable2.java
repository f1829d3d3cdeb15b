/*
 * Runs refreshEditors on the stored MainWindow4; the forwarder reference is only held.
 */
package unnamed;

class TaskRunnable2 implements Runnable
{
	final MainWindow4 task;
	final EdtForwarder owner;

	TaskRunnable2(EdtForwarder forwarder, MainWindow4 window)
	{
		owner = forwarder;
		task = window;
	}

	@Override
	public void run()
	{
		task.refreshEditors();
	}
}

/*
 * Adapts a Task2 to Runnable, so running it calls execute on the stored task.
 */
package unnamed;

class ActionRunner implements Runnable
{
	final Task2 target;

	ActionRunner(Task2 task)
	{
		target = task;
	}

	@Override
	public void run()
	{
		target.execute();
	}
}

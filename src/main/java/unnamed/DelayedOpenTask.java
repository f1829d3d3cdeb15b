/*
 * Runnable that, when run, asks the owner's host to schedule a load of the stored name with both
 * flags set to true.
 */
package unnamed;

class DelayedOpenTask implements Runnable
{
	final String name;
	final TaskHost owner;

	DelayedOpenTask(TaskHost owner, String name)
	{
		this.owner = owner;
		this.name = name;
	}

	public void run()
	{
		owner.host.scheduleLoad(name, true, true);
	}
}

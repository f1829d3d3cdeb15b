/*
 * Holds login, read-only and premium flags set through configure and exposes them through the
 * ConnectionSettings3 getters. Each configure call also fires a STATUS_CHANGED event on the owning
 * AppContext.
 */
package unnamed;

class AuthStateListener implements ConnectionSettings3
{
	@Override
	public void configure(boolean status, String label, boolean readOnly, boolean premium)
	{
		this.loggedIn = status;
		// When status is false, the earlier readOnly and premium values are kept.
		if (status)
		{
			this.readOnly = readOnly;
			this.premium = premium;
			// Premium forces read-only, so configure(true, s, false, true) leaves readOnly true.
			if (premium)
				this.readOnly = true;
		}
		CacheEvent evt = new CacheEvent(CacheEvent.STATUS_CHANGED);
		evt.setMessage(label);
		owner.fireEvent(evt);
	}

	@Override
	public boolean isEnabled()
	{
		return premium;
	}

	@Override
	public boolean isReadOnly()
	{
		return readOnly;
	}

	@Override
	public boolean isVerbose()
	{
		return loggedIn;
	}

	@Override
	public String getName()
	{
		// Returns the message field; configure passes its label only to the event, not to this
		// field.
		return message;
	}

	AuthStateListener(AppContext manager)
	{
		owner = manager;
		readOnly = false;
		premium = false;
	}

	boolean readOnly;
	boolean premium;
	boolean loggedIn;
	String message;
	final AppContext owner;
}

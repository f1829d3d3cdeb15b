package com;

import java.awt.Component;
import java.awt.Graphics2D;

/**
 * Base class for painting animated check marks.
 */
public abstract class CheckMarkRenderer
{
	protected boolean active = true;
	
	protected CheckState state = CheckState.unchecked;
	
	protected CheckState pendingState = null;

	/**
	 * @return <code>true</code> if the mark is painted as active
	 */
	public boolean isActive()
	{
		return active;
	}

	/**
	 * @param active whether the mark is painted as active
	 */
	public void setActive(boolean active)
	{
		this.active = active;
	}

	/**
	 * @return the current {@link CheckState}
	 */
	public CheckState getState()
	{
		return state;
	}

	/**
	 * Sets the check state, clears any pending state and
	 * resynchronizes the animation index.
	 * 
	 * @param state {@link CheckState}
	 */
	public void setState(CheckState state)
	{
		this.state = state;
		pendingState = null;
		syncCount();
	}
	
	/**
	 * @return the {@link CheckState} being animated towards, or <code>null</code>
	 */
	public CheckState getPendingState()
	{
		return pendingState;
	}
	
	/**
	 * Starts a change towards the given state. A previously pending state
	 * that has not been committed becomes the current state first.
	 * 
	 * @param pendingState {@link CheckState}
	 */
	public void setPendingState(CheckState pendingState)
	{
		this.state = this.pendingState != null ? this.pendingState : state;
		this.pendingState = pendingState;
	}
	
	/**
	 * Moves the animation index one step towards the pending state.
	 */
	public abstract void advance();
	
	/**
	 * Sets the animation index to match the current check state.
	 */
	public abstract void syncCount();
	
	/**
	 * @return <code>true</code>
	 * if the animation has reached the pending state
	 */
	public abstract boolean isSettled();
	
	/**
	 * Makes the pending state the current check state.
	 */
	public abstract void commitPending();
	
	/**
	 * @return <code>width</code>
	 * of the icon
	 */
	public abstract int getIconWidth();
	
	/**
	 * @return <code>height</code>
	 * of the icon
	 */
	public abstract int getIconHeight();
	
	public abstract void paintIcon(Component c, Graphics2D g, int x, int y, int w, int h);
}

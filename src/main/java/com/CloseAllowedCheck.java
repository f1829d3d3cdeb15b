/*
 * Allows closing when the owner is not open, the source is inactive, several items are counted, or
 * one is counted but another item is current; otherwise it refuses.
 */
package com;

class CloseAllowedCheck
		implements
		Supplier2<Boolean>
{
	final LayoutItem owner;
	final LayoutSettings source;

	CloseAllowedCheck(
		LayoutSettings source, LayoutItem owner)
	{
		this.source = source;
		this.owner = owner;
	}

	@Override
	public Boolean get()
	{
		if(!owner.isOpen())
		{
			return true;
		}
		if(!source.active)
		{
			return true;
		}
		int n = source.countItems();
		if(n > 1)
		{
			return true;
		}
		if(n == 1)
		{
			if(source.current != null &&
			   source.current != owner)
			{
				return true;
			}
		}
		return false;
	}
}

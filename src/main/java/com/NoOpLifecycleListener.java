package com;

/** Convenience base class for {@link StateListener}
 * implementations where not all lifecycle callbacks are needed.
 * All methods have empty default implementations so subclasses
 * only need to override the phases they care about.
 *
 * */
public abstract class NoOpLifecycleListener implements StateListener {
	@Override
	public void onOpen(ActionTarget2 event) { }

	@Override
	public void onSelect(ActionTarget2 event) { }

	@Override
	public void onChange(ActionTarget2 event) { }

	@Override
	public void onClose(ActionTarget2 event) { }
}

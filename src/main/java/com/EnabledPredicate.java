/*
 * Filter that accepts only bindings whose isEnabled returns false.
 */
package com;

class EnabledPredicate implements Filter<ComponentBinding> {
	@Override
	public boolean accept(ComponentBinding o) {
		return !o.isEnabled();
	}
}

/*
 * Logger that discards every message and reports no level as loggable.
 */
package com;

class NoOpListener2 implements Logger3 {

	@Override
	public void log(final int level, final String message) {
	}

	@Override
	public boolean isLoggable(final int level) {
		return false;
	}
}

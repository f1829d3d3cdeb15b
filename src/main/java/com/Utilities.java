package com;

public final class Utilities {

	/** Non-instantiable class. */
	private Utilities() {
	}

}

/*
 * Immutable pairing of a ValueWriter with the class it serves.
 */
package com;

class ClassBinding {
	final ValueWriter writer;
	final Class<?> type;

	public ClassBinding(ValueWriter writer, Class<?> type) {
		this.writer = writer;
		this.type = type;
	}
}

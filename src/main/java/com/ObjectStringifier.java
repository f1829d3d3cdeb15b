/*
 * Formats a value with its toString and formats null as the shared nullPlaceholder string.
 */
package com;

public class ObjectStringifier implements ValueFormatter<Object> {
	private static final String nullPlaceholder = "".intern();

	@Override
	public String format(Object value) {
		return (value != null) ? value.toString() : nullPlaceholder;
	}
}

/*
 * Lets a subclass's writeValue emit properties without being handed the serializer. encodeWith
 * parks the active JsonSerializer and the pending separator in thread-local slots, and
 * writeProperty reads them back.
 */
package com;

public abstract class AbstractEncoder implements Encoder {
    
	private static final ThreadLocal<JsonSerializer> contexts = new ThreadLocal<JsonSerializer>();
	private static final ThreadLocal<Character> separators = new ThreadLocal<Character>();
	private static final Character COMMA = ',';

	final char encodeWith(JsonSerializer context, Object value, char separator) {
		// Keeps the outer context so that a nested encode restores it. The returned separator is
		// ',' once any property has been written, and otherwise the one passed in.
		JsonSerializer last = contexts.get();
		contexts.set(context);
		separators.set(separator);
		writeValue(value);
		contexts.set(last);
		return separators.get();
	}

	protected final void writeProperty(String name, Object value) {
		JsonSerializer context = contexts.get();
		char separator = separators.get();
		boolean visited = context.isVisited(value);
		context.writeMember(separator, name, value);
		if (!visited) {
			if (context.visitedObjects != null) {
				context.visitedObjects.remove(value);
			}
		}
		if (separator != ',') {
			separators.set(COMMA);
		}
	}

	public abstract void writeValue(Object value);
}

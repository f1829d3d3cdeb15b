package com;

/**
 * Filter consulted with a serializer, a source object and a name.
 */
public interface ValueFilter extends Encoder
{
	boolean accept(JsonSerializer serializer, Object source, String name);
}

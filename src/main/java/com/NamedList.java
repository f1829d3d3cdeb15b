/*
 * Holds a name and an ordered list of values, and serializes them as name(v1,v2,...), with a label
 * prefix when browser-secure output is requested. Each item goes through the serializer and gets
 * its normal handling, while the name, parentheses and commas go straight to the underlying
 * writer.
 */
package com;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A named list of items, written as name(item, ...).
 */
public class NamedList implements ValueWriter3
{
	/** List name. */
	private String name;

	/**
	 * This is the live backing list, and getItems exposes it directly, so items added through
	 * either path appear in the next write.
	 */
	private final List<Object> items = new ArrayList<Object>();

	public NamedList() {
	}

	public NamedList(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Object> getItems() {
		return items;
	}

	public void add(Object value) {
		items.add(value);
	}

	@Override
	public void write(JsonSerializer jw, Object object, Type type, int features) throws IOException
	{
		int[] seh = StateGuardException.getState();
		JsonWriter writer = jw.writer;

		// The prefix is written when either the per-call features or the writer's own settings
		// enable BrowserSecure.
		boolean browserSecure = (features & SerializerFeature.BrowserSecure.mask) != 0
				|| writer.isEnabled(SerializerFeature.BrowserSecure.mask);

		if (browserSecure) {
			writer.write(label);
		}

		writer.write(name);

		writer.write((int) '(');

		for (int i=0;i<items.size();++i)
		{
			if (seh == null) {
				return;
			}

			// Commas go only between items, so items a, b, c give a,b,c, and an empty list gives
			// name().
			if (i != 0) {
				writer.write((int) ',');
			}
			jw.write(items.get(i));

			if (seh == null) {
				break;
			}
		}

		writer.write((int) ')');
	}

	public String describe() {
		return toString();
	}

	@Override
	public String toString() {
		return CommonStrings.format(this);
	}

	/** Prefix written before the name in browser-secure mode. */
	public static String label;

	static {
		char[] chars = "".toCharArray();

		for (int index = 0; index < chars.length; index++)
		{
			int xor;

			switch (index % 7)
			{
				case 0:
					xor = 79;

					break;

				case 1:
					xor = 58;

					break;

				case 2:
					xor = 55;

					break;

				case 3:
					xor = 14;

					break;

				case 4:
					xor = 19;

					break;

				case 5:
					xor = 74;

					break;

				default:
					xor = 51;
			}

			chars[index] = (char)(chars[index] ^ (117 ^ xor));
		}

		// Interning makes label share one instance with any equal interned string.
		label = new String(chars).intern();
	}

}

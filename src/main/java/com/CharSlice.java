/*
 * Wraps a window of a char array, given by offset and length, as a CharSequence and an Iterable of
 * Character. The constructor stores the caller's array as is, and slice, subSequence and
 * ParentSlice build new windows over that same array; apart from the String constructor, only
 * clone and toString copy characters. A static initializer fills messages, which the constructor
 * uses for its errors, before building EMPTY.
 */
package com;

import java.util.Arrays;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.common.AppException;

/**
 * Represents a slice of a {@code char[]} that begins at some {@code offset} and is of some {@code length}.
 */
public class CharSlice implements Iterable<Character>, CharSequence {

	/**
	 * The array is shared with the caller and with every slice taken from this one, so a write to
	 * it shows through all of them.
	 */
	private final char[] chars;
	private final int offset;
	private final int length;

	public CharSlice(@NotNull char[] chars, int offset, int length) {
		// The sum is checked before the sign checks: offset 5 and length -2 on a 10-char array
		// pass here (3 <= 10) and then fail the length check below.
		if (offset + length > chars.length) {
			throw new IllegalArgumentException(String.format(messages[3], offset, length, chars.length));
		}

		this.chars = chars;
		this.offset = offset;
		this.length = length;

		if (this.length < 0) {
			throw new IllegalStateException(messages[0] + this.length);
		} else if (this.offset < 0) {
			throw new IllegalStateException(messages[1] + this.offset);
		} else if (this.offset + this.length > chars.length) {
			throw new IllegalStateException(String.format(messages[2], this.offset, this.length, chars.length));
		}
	}

	public CharSlice(char c, int length) {
		this(new char[length], 0, length);

		assert !CharChecks.isFlagged(c, false);

		Arrays.fill(chars, c);
	}

	public CharSlice(@NotNull String s) {
		this(s.toCharArray(), 0, s.length());
	}

	@Override
	public Iterator<Character> iterator() {
		return new CharSliceIterator(this);
	}

	public char[] getChars() {
		return chars;
	}

	public int getOffset() {
		return offset;
	}

	/**
	 * The offset is relative to this slice, but the bounds check covers the whole backing array,
	 * not this slice's length; on a slice at offset 2, slice(4, 3) starts at array index 6.
	 */
	public CharSlice slice(int offset, int length) {
		return new CharSlice(chars, this.getOffset() + offset, length);
	}

	public CharSlice slice(Pair<Integer, Integer> interval) {
		return new CharSlice(chars, getOffset() + interval.first, interval.second - interval.first);
	}

	public boolean startsWithNull() {
		return length > 0 && chars[0] == '\0';
	}

	public void clear() {
		Arrays.fill(chars, ' ');
	}

	@Override
	public int length() {
		return length;
	}

	@Override
	public char charAt(int index) {
		return chars[offset + index];
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return new CharSlice(chars, offset + start, end - start);
	}

	@Override
	public String toString() {
		return new String(chars, offset, length);
	}

	@Override
	public CharSlice clone() {
		// Copies only this slice's range, so the clone starts at offset 0 and no longer shares
		// storage with this slice.
		final char[] subrange = Arrays.copyOfRange(chars, offset, offset + length);

		return new CharSlice(subrange, 0, length);
	}

	public static final CharSlice EMPTY;

	static int offsetOf(CharSlice p) { return p.offset; }
	static char[] charsOf(CharSlice p) { return p.chars; }
	static int lengthOf(CharSlice p) { return p.length; }

	public static void setLookupTables(AppException[] lookupTables) { CharSlice.lookupTables = lookupTables; }
	public static AppException[] getLookupTables() { return CharSlice.lookupTables; }
	private static AppException[] lookupTables;
	private static final String[] messages;

	static {
		String[] decoded = new String[4];
		int count = 0;
		setLookupTables(new AppException[4]);

		// Each packed literal holds length-prefixed segments; the first segment's length is fixed.
		String packed = "";
		int pos = 0;
		int len = 26;
		while (true) {
			// Each decoded segment goes into the next slot. After the fixed first segment, the
			// code value of the char at pos gives the length of the next segment.
			decoded[count++] = decode(packed.substring(pos, pos + len), 38);
			pos += len;
			if (pos >= packed.length()) {
				break;
			}
			len = packed.charAt(pos++);
		}

		packed = "";
		pos = 0;
		len = 41;
		while (true) {
			decoded[count++] = decode(packed.substring(pos, pos + len), 37);
			pos += len;
			if (pos >= packed.length()) {
				break;
			}
			len = packed.charAt(pos++);
		}

		messages = decoded;
		EMPTY = new CharSlice(new char[0], 0, 0);
	}

	/**
	 * XORs each char with the key combined with a mask that repeats every seven positions. Because
	 * XOR undoes itself, the same call also turns plain text into packed form; the result is
	 * interned.
	 */
	private static String decode(String s, int key) {
		char[] cc = s.toCharArray();

		for (int n = 0; n < cc.length; n++) {
			int mask;
			switch (n % 7) {
				case 0: mask = 10; break;
				case 1: mask = 44; break;
				case 2: mask = 78; break;
				case 3: mask = 17; break;
				case 4: mask = 40; break;
				case 5: mask = 48; break;
				default: mask = 104; break;
			}

			cc[n] = (char) (cc[n] ^ (key ^ mask));
		}

		return new String(cc).intern();
	}
}

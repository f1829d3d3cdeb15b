/*
 * Immutable pair of int bounds; the constructor does not check that start precedes end.
 */
package com;

final class IntRange
{
	private final int start;
	private final int end;

	public IntRange(
		int start, int end)
	{
		this.start = start;
		this.end = end;
	}

	public int getStart()
	{
		return start;
	}

	public int getEnd()
	{
		return end;
	}
}

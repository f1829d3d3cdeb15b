/*
 * A CharSlice over its parent's array that is placed relative to the parent and keeps the parent
 * and that relative offset; for a parent at offset 3, parentOffset 2 starts at array index 5.
 */
package com;

import org.jetbrains.annotations.NotNull;

public class ParentSlice extends CharSlice {

	private final CharSlice parent;
	private final int parentOffset;

	public ParentSlice(@NotNull CharSlice parent, int parentOffset, int length) {
		super(parent.getChars(), parent.getOffset() + parentOffset, length);

		this.parent = parent;
		this.parentOffset = parentOffset;
	}

	@NotNull
	public CharSlice getParent() {
		return parent;
	}

	public int getParentOffset() {
		return parentOffset;
	}
}

/*
 * Swing text document that refuses any insertion that would take its length past maxLength, and
 * can upper-case the inserted text.
 */
package com;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LimitedDocument extends PlainDocument {
	private final int maxLength;
	private final boolean upperCase;
	public LimitedDocument() {
		this.maxLength = 0;
		this.upperCase = false;
	}
	public LimitedDocument(int maxLength) {
		this.maxLength = maxLength;
		this.upperCase = false;
	}
	public LimitedDocument(int maxLength, boolean upperCase) {
		this.maxLength = maxLength;
		this.upperCase = upperCase;
	}
	public int getMaxLength() {
		return maxLength;
	}
	public boolean isUpperCase() {
		return upperCase;
	}
	@Override
	public void insertString(int pos, String string, AttributeSet set)
			throws BadLocationException {
		if (string == null) {
			return;
		}
		int max = getMaxLength();
		// A zero or negative limit, which the no-argument constructor sets, accepts no text at
		// all.
		if (max <= 0) {
			return;
		}
		// The whole insertion is dropped rather than truncated. With max 5 and 3 characters
		// present, inserting "abc" adds nothing.
		if (getLength() + string.length() > max) return;
		if (isUpperCase()) {
			string = string.toUpperCase();
		}
		super.insertString(pos, string, set);
	}
}

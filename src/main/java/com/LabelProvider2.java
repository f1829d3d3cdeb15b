package com;

/** Supplies a label string. */
public interface LabelProvider2 {
	public String getLabel();
}

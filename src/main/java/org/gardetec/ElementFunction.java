/*
 * Callback that maps one FieldElement to another FieldElement.
 */
package org.gardetec;

public interface ElementFunction {
	public FieldElement apply(FieldElement a);
}

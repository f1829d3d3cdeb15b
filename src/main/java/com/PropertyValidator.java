/*
 * Adds to Encoder a boolean check of a string value, given a holder and a source.
 */
package com;

public interface PropertyValidator extends Encoder {
	boolean validate(Object propertyHolder, String value, Object source);
}

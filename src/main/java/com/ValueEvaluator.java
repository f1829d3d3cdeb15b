/*
 * An Encoder that can also evaluate a source against a parse string and a target.
 */
package com;

public interface ValueEvaluator extends Encoder {
	Object evaluate(Object source, String parse, Object target);
}

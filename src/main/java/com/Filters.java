/*
 * Builds PatternSet filters, passing the patterns as the include or exclude list and leaving the
 * other list null.
 */
package com;

public class Filters {

	public static Pattern2 include(String ... patterns) {
		return new PatternSet(patterns, null);
	}
	
	public static Pattern2 exclude(String ... patterns) {
		return new PatternSet(null, patterns);
	}
}

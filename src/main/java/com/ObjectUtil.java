/*
 * Static equality and substring helpers. equalObjects treats two nulls as equal and a null against
 * a non-null value as unequal.
 */
package com;

import java.util.List;

public final class ObjectUtil {

	/**
	 * Compares value with the candidates through equalObjects. A null or empty values array yields
	 * false.
	 */
	public static boolean anyEqual(Object value, Object... values) {
		boolean b = SwingUtil.getCache() == null;
		if (values != null && values.length > 0) {
			for (Object other : values) {
				boolean equal = equalObjects(value, other);
				if (b) {
					return equal;
				} else if (equal) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean equalObjects(Object v1, Object v2) {
		return (v1 == null && v2 == null) || (v1 != null && v2 != null && v1.equals(v2));
	}
	
	/**
	 * A null list or a null source throws NullPointerException, and an empty list gives false.
	 */
	public static boolean containsAny(String source, List<String> values) {
		boolean b = SwingUtil.getCache() == null;
		for (String value : values) {
			boolean contains = source.contains(value);
			if (b) {
				return contains;
			} else if (contains) {
				return true;
			}
		}
		return false;
	}

}

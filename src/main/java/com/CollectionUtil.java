package com;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Static helpers that make list copies of collections and arrays.
 */
public final class CollectionUtil {

	private CollectionUtil() {
	}

	/**
	 * Returns a new modifiable list holding the elements of the collection, so that
	 * callers can iterate it while the original collection changes.
	 */
	public static <T> List<T> copy(Collection<T> collection) {
		return new ArrayList<T>(collection);
	}

	/**
	 * Returns a snapshot list of the collection; an empty list for null.
	 */
	public static <T> List<T> copyOf(Collection<T> collection) {
		if (collection == null) {
			return new ArrayList<T>(0);
		}
		return copy(collection);
	}

	/**
	 * Returns a new modifiable list holding the given elements.
	 */
	@SafeVarargs
	public static <T> List<T> asList(T... elements) {
		return new ArrayList<T>(Arrays.asList(elements));
	}

	/**
	 * Returns a new modifiable list holding the array elements; an empty list for null.
	 */
	@SafeVarargs
	public static <T> List<T> toList(T... elements) {
		if (elements == null) {
			return new ArrayList<T>(0);
		}
		return asList(elements);
	}

	/**
	 * Returns a new modifiable list holding the collection elements; an empty list for null.
	 */
	public static <T> List<T> toList(Collection<T> collection) {
		return copyOf(collection);
	}
}

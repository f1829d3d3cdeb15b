/*
 * A generic two-argument function from types T and U to R.
 */
package com;

public interface TwoArgFunction<T, U, R> {

	R apply(T first, U second);

}

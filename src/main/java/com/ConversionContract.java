package com;

/**
 * A one-step conversion or check from a value of one type to a result of another.
 *
 * @param <T> the input type
 * @param <R> the result type
 */
public interface ConversionContract<T, R> {

    R test(T value);
}

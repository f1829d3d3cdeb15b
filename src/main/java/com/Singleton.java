/*
 * Eagerly created shared instance exposed through INSTANCE; the class holds no state.
 */
package com;

public final class Singleton {

    public static final Singleton INSTANCE = new Singleton();

}

/*
 * Declares an empty public final class with no members, so it cannot be subclassed.
 */
package com;

public final class Holder {
}

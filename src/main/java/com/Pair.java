/*
 * Holds two immutable values, either of which may be null. Pairs compare and hash by both values,
 * and the static helpers read one side safely from a null pair.
 */
package com;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a pair of related objects.
 *
 *
 */
public class Pair<A, B> {

  @NotNull
  public static <A, B> Pair<A, B> of(A a, B b) {
    return new Pair<A, B>(a, b);
  }

  public static <T> T firstOf(Pair<T, ?> e) {
    // Returns null when the pair itself is null as well as when its first value is null.
    return e != null ? e.first : null;
  }

  public static <T> T secondOf(Pair<?, T> e) {
    return e != null ? e.second : null;
  }

  /**
   * One shared instance with two nulls backs every call to empty(), whatever type arguments the
   * caller uses.
   */
  private static final Pair EMPTY = of(null, null);

  @SuppressWarnings("unchecked")
  public static <A, B> Pair<A, B> empty() {
    return EMPTY;
  }

  public Pair(A first, B second) {
    this.first = first;
    this.second = second;
  }

  public final A getFirst() {
    return first;
  }

  public final B getSecond() {
    return second;
  }

  /** "First" value. */
  public final A first;
  /** "Second" value. */
  public final B second;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass is compared, not instanceof, so a subclass instance never equals a plain Pair with
    // the same values.
    if (o == null || getClass() != o.getClass()) return false;

    Pair e = (Pair)o;

    if (first != null ? !first.equals(e.first) : e.first != null) return false;
    if (second != null ? !second.equals(e.second) : e.second != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the two hashes as 31 * h(first) + h(second), with null counting as 0: hashes 1 and
    // 2 give 33.
    int result = (first != null ? first.hashCode() : 0);
    result = 31 * result + (second != null ? second.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "<"+first+","+second+">";
  }
}

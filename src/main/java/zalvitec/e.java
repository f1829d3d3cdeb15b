/*
 * Final holder of two public long fields, b and a, with no behavior.
 */
package zalvitec;

public final class e {
  public long b;
  public long a;
}

/*
 * Plain holder of one public int c and two public short fields, b and a.
 */
package zalvitec;

public class f {
  public int c;
  public short b;
  public short a;
}

/*
 * Declares overloaded methods over ints, byte arrays, strings and the types k, d, e and f, most of
 * them returning an int. a() is the only one producing a d, and f() is the only one returning a
 * list of strings.
 */
package zalvitec;

import java.util.List;

public interface c {
  d a();

  int a(int[] p0);

  void d();

  int b();

  int a(int p0, int p1, int p2);

  int a(int p0, k p1, int p2);

  int a(k p0);

  int b(k p0);

  int b(k p0, int p1);

  int a(k p0, int p1);

  int b(int p0, int p1);

  int a(int p0);

  void c(k p0);

  int a(int p0, k p1);

  int a(int p0, int p1, k p2);

  int a(int p0, int p1);

  int a(String p0, int p1);

  int b(int p0);

  int a(int p0, byte[] p1, int p2);

  int b(int p0, byte[] p1, int p2);

  int a(int p0, int p1, int... p2);

  int a(int p0, d p1, d p2, d p3, e p4);

  int a(f[] p0, int p1, int p2);

  boolean c();

  void a(String p0);

  List<String> f();

  String e();
}

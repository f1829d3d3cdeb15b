/*
 * Declares void a(int) and c(int), boolean b(int), and a no-argument void a().
 */
package zalvitec;

public interface d {

  void a(int p0);

  void c(int p0);

  boolean b(int p0);

  void a();
}

/*
 * JNA integer type whose width is the platform's size_t size, read once from Native.SIZE_T_SIZE
 * when the class loads.
 */
package zalvitec;

import com.sun.jna.IntegerType;
import com.sun.jna.Native;

public class ZalviTec$ZalviTecInterface$NativeSize extends IntegerType {
  private static final long serialVersionUID = 2398288011955445078L;
  public static int a;
  private static int[] b;

  static {
    // b starts as a five-element array; b(int[]) replaces it, and b() returns that same reference.
    int[] sizes = new int[5];
    a = Native.SIZE_T_SIZE;
    b(sizes);
  }

  public ZalviTec$ZalviTecInterface$NativeSize() {this(0L);}

  public ZalviTec$ZalviTecInterface$NativeSize(long value) {super(a, value);}

  public static void b(int[] sizes) {ZalviTec$ZalviTecInterface$NativeSize.b = sizes;}
  public static int[] b() {return b;}
}

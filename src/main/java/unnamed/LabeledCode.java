/*
 * Holds a name and an integer index, plus two public kind constants, 1000 and 1001.
 */
package unnamed;

public class LabeledCode {

  String name;

  public static int KIND_FIRST = 1000;
  public static int KIND_SECOND = 1001;

  int index;

  public String getName() {
    return name;
  }
  public void setName(String s) {
    name = s;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int i) {
    index = i;
  }

}

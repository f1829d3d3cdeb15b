/*
 * Orders objects in ascending order of the integer FileTree.getOrder returns for each; equal
 * orders compare as 0.
 */
package unnamed;

import java.util.Comparator;

class KeyComparator implements Comparator {
   final FileTree owner;

   KeyComparator(FileTree owner) {
      this.owner = owner;
   }

   public int compare(Object first, Object second) {
      int firstOrder = this.owner.getOrder(first);
      int secondOrder = this.owner.getOrder(second);
      // Compares explicitly instead of subtracting, so extreme order values cannot overflow the
      // result.
      return firstOrder > secondOrder?1:(firstOrder < secondOrder?-1:0);
   }
}

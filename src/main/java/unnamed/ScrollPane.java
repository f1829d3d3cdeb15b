/*
 * A JScrollPane that shows the given component and adds no behaviour of its own.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JScrollPane;

class ScrollPane extends JScrollPane {
   ScrollPane(Component view) {
      super(view);
   }
}

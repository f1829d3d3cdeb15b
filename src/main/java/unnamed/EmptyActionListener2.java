/*
 * ActionListener holding a PathCompletionField; its actionPerformed ignores every event, so adding
 * it leaves action handling unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmptyActionListener2 implements ActionListener {
    final PathCompletionField panel;

    EmptyActionListener2(PathCompletionField panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        // Do nothing
    }
}

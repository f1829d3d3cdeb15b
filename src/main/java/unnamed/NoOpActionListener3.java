/*
 * Action listener whose handler ignores every event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpActionListener3 implements ActionListener {

    NoOpActionListener3() {
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
    }
}

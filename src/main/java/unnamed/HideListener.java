/*
 * Action listener that hides the given main frame without disposing it, so it can be shown again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideListener implements ActionListener {
    final MainFrame window;

    HideListener(MainFrame menuFrame) {
        this.window = menuFrame;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        window.setVisible(false);
    }
}

package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RetryListener implements ActionListener {
    final SessionPanel2 owner;

    RetryListener(SessionPanel2 panel) {
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.promptAndTransfer(owner.deleteButton);
    }
}

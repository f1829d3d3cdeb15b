package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener implements ActionListener {
    final MainFrame owner;

    ReloadListener(MainFrame frame) {
        owner = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            owner.saveEntry(owner.currentEntry, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

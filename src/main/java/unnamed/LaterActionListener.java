package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class LaterActionListener implements ActionListener {
    final TreeContextMenu owner;

    LaterActionListener(TreeContextMenu menu) {
        owner = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new FlushTask(this));
    }
}

/*
 * Refreshes the view of the file browser panel's tree panel whenever an action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {

    final FileBrowserPanel fbp;

    ForwardingActionListener(FileBrowserPanel fbp) {
        this.fbp = fbp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        fbp.treePanel.getView().refresh();
    }
}

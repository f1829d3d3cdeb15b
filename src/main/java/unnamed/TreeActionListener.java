/*
 * On each action event, reads the user object of the node held by the TreeContextMenu passed at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TreeActionListener implements ActionListener {

    final TreeContextMenu outer;

    TreeActionListener(TreeContextMenu m)
    {
        outer = m;
    }

    @Override
    public void actionPerformed(ActionEvent ev)
    {
        outer.node.getUserObject();
    }
}

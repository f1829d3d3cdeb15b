/*
 * On an action, moves focus off the owning panel, prepares its chooser through WindowUtil, then
 * selects the panel's stored selection in it.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FocusTransferListener implements ActionListener {

    final FileChooserPanel owner;

    FocusTransferListener(FileChooserPanel this$0)
    {
        owner = this$0;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.transferFocus();
        WindowUtil.prepare(owner.chooser);
        owner.chooser.select(owner.selection);
    }
}

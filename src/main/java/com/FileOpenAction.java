/*
 * Action that, when fired, asks the stored registry entry to navigate to one fixed file, ignoring
 * the event's own contents.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class FileOpenAction implements ActionListener {

    final RegistryEntry handler;
    final File abs; // File location

    FileOpenAction(RegistryEntry handler, File abs) {
        this.handler = handler;
        this.abs = abs;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        handler.navigateTo(abs, true, true);
    }
}

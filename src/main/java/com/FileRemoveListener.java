/*
 * Handles the remove action for one file row: the file leaves the panel's selected files and the
 * row leaves its list panel.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * A removal action Listener
 */
class FileRemoveListener implements ActionListener {

    final FileListPanel cache;

    final File file;

    final ToggleField holder;

    FileRemoveListener(ToggleField holder, FileListPanel cache, File f) {
        this.holder = holder;
        this.cache = cache;
        this.file = f;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        FileListPanel.selectedFilesOf(holder.panel).remove(file);
        FileListPanel.listPanelOf(holder.panel).remove(holder);
        holder.panel.revalidate();
        holder.panel.repaint();
        // Listeners are told last, after the row is gone and the panel is laid out again, so they
        // get the updated selection.
        FileListPanel.fireSelectionChangedOf(holder.panel, FileListPanel.selectedFilesOf(holder.panel));
    }
}

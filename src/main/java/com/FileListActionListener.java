/*
 * Fills a file list panel when an action fires. The directory, panel and owning frame are fixed at
 * construction, so each listener always lists the same directory. The listed files are sorted with
 * FileNameComparator and passed to ExplorerFrame.showFiles. When the listing is missing or empty,
 * a bubble with a fixed message is shown at the panel.
 */
package com;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;

import org.common.AppException;

class FileListActionListener
implements ActionListener
{
    final File directory;
    final FileListView panel;
    final ExplorerFrame owner;

    FileListActionListener(ExplorerFrame owner, File current, FileListView panel) {
        this.owner = owner;
        this.directory = current;
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AppException[] flags = ViewFlags.getFlags();
        // listFiles returns null when the path is not a directory or an I/O error occurs, and that
        // case is treated the same as an empty directory.
        File[] files = directory.listFiles();
        if(files != null && files.length > 0) {
            Arrays.sort(files, new FileNameComparator());
            ExplorerFrame.showFiles(owner, files, panel);
            if(flags == null) {
                return;
            }
        }
        // A null point is passed for the bubble position, so placement is left to BubbleManager
        // relative to the panel.
        BubbleManager.showBubbleAt((Component) panel, (Point) null, message);
    }

    private static final String message;
    static {
        char[] valueChars = "".toCharArray();
        int offset = 27;

        for(int objIdx = 0; objIdx < valueChars.length; objIdx++) {
            char c;
            switch(objIdx % 7) {
            case 0:
                c = 46;
                break;
            case 1:
                c = 98;
                break;
            case 2:
                c = 127;
                break;
            case 3:
                c = 92;
                break;
            case 4:
                c = 24;
                break;
            case 5:
                c = 113;
                break;
            default:
                c = 56;
                break;
            }

            valueChars[objIdx] = (char)(valueChars[objIdx] ^ (offset^c));
        }
        message = (new String(valueChars)).intern();
    }
}

/*
 * Adapts a Swing file-chooser FileFilter to an IconFileFilter with an icon and title; a null
 * filter accepts every file.
 */
package com;

import com.chooser.IconFileFilter;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.filechooser.FileFilter;

class SwingFileFilterOption extends IconFileFilter {
    final FileFilter filter;

    SwingFileFilterOption(ImageIcon icon, String title, FileFilter filter) {
        super(icon, title);
        this.filter = filter;
    }
    @Override
    public boolean accept(final File file) {
        return filter == null || filter.accept(file);
    }
    /**
     * Casts its argument to File, so a non-null object of any other type throws
     * ClassCastException.
     */
    @Override
    public boolean matches(Object filter) {
        return accept((File) filter);
    }
}

package com.chooser;

import java.io.File;
import java.io.FileFilter;

import javax.swing.ImageIcon;

/**
 * File filter of the chooser with an icon and a title: usable by file choosers and for listing folders.
 */
public abstract class IconFileFilter extends javax.swing.filechooser.FileFilter implements FileFilter {
    private final ImageIcon icon;
    private final String title;

    protected IconFileFilter(ImageIcon icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public ImageIcon getIcon() {
        return icon;
    }

    @Override
    public String getDescription() {
        return title;
    }

    @Override
    public abstract boolean accept(File file);

    /** Whether the object (a file) is one this filter accepts. */
    public abstract boolean matches(Object file);
}

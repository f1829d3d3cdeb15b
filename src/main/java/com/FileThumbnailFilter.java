package com;

import java.awt.Dimension;
import java.io.File;
import java.io.FileFilter;

import javax.swing.ImageIcon;

// File filter with thumbnail support.
public interface FileThumbnailFilter extends Filter, FileFilter {

    // Tests whether a file is accepted.
    @Override
    boolean accept(File f);

    // Creates a thumbnail for the file
    ImageIcon createThumbnail(File f, Dimension d, boolean disable);

    // Tests an object as a file
    @Override
    default boolean test(Object o) {
        return accept((File) o);
    }
}

package com;

import com.filter.Palette;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Defaults of the file views: the order of files, the folder filter and the image file filter.
 */
public final class RenderDefaults {

    /** Folders first, then by name ignoring case. */
    public static final Comparator<File> layoutMetrics = FileUtils2.FOLDERS_FIRST;

    /** Folders that are not hidden (folder tree and path field of the folder browser). */
    public static final Palette andOp = new Palette() {
        @Override
        public ImageIcon getIcon() {
            return FileUtils2.getFileIcon(true, "", 1.0F);
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        public boolean accept(File file) {
            return file.isDirectory() && !file.isHidden();
        }
    };

    /** The image files ImageIO can read (and folders, to move around in a chooser). */
    public static final SwingFileFilterOption fifthOp =
            new SwingFileFilterOption(null, "", new FileNameExtensionFilter("", imageSuffixes()));

    private RenderDefaults() {
    }

    private static String[] imageSuffixes() {
        List<String> suffixes = new ArrayList<>();
        for (String suffix : ImageIO.getReaderFileSuffixes()) {
            if (suffix != null && !suffix.isEmpty()) {
                suffixes.add(suffix);
            }
        }
        return suffixes.toArray(new String[suffixes.size()]);
    }
}

/*
 * Formats a File as the last element of its path, dropping any parent directories.
 */
package com;

import java.io.File;

public class FileNameExtractor implements ValueFormatter<File> {

    private static int[] initState;

    static {
        if (getInitState() != null) {
            setInitState(new int[1]);
        }
    }

    @Override
    public String format(File f) {
        // For example, the file /tmp/a.txt yields a.txt, and a null file throws
        // NullPointerException.
        return f.getName();
    }

    public static void setInitState(int[] initState) {
        FileNameExtractor.initState = initState;
    }

    public static int[] getInitState() {
        return initState;
    }
}

/*
 * Immutable width and height pair with a static shared tag. When the tag is non-null, each
 * construction resets AppException's marks to a new three-element array.
 */
package com;

import org.support.AppException;

public class Metrics {
    private final int width;
    private final int height;
    private static String sharedTag;

    static {
        if (getSharedTag() != null) {
            setSharedTag("");
        }
    }

    public Metrics(int width, int height) {
        // The tag is read before the fields are assigned, and a null tag leaves AppException
        // untouched.
        final String tag = getSharedTag();

        this.width = width;
        this.height = height;
        if (tag != null) {
            AppException.setMarks(new int[3]);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static void setSharedTag(String sharedTag) {
        Metrics.sharedTag = sharedTag;
    }

    public static String getSharedTag() {
        return sharedTag;
    }
}

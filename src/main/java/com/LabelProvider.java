/*
 * Both accessors return the same private static label, which this class never assigns.
 */
package com;

// obfuscator holder; left null
public class LabelProvider {
    private static String label;

    public static String label() {
        return label;
    }

    public static String getLabel() {
        return label;
    }
}

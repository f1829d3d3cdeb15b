package com;

import java.awt.Color;

/**
 * One color replacement: pixels of the source color are painted in the target color.
 */
public class ColorReplacementData {
    private final Color source;
    private final Color target;

    public ColorReplacementData(Color source, Color target) {
        this.source = source;
        this.target = target;
    }

    public Color getSource() {
        return source;
    }

    public Color getTarget() {
        return target;
    }
}

package com;

/**
 * Told by a component renderer when its component must be repainted, laid out again or change its opacity.
 */
public interface ComponentEvent2 {
    void repaintComponent();

    void repaintRegion(int x, int y, int width, int height);

    void revalidateComponent();

    void updateOpacity();
}

/*
 * Contract for an object that installs itself on a JComponent and uninstalls from it, reports the
 * component's preferred opacity, size and border insets, paints its background within given
 * bounds, and keeps ComponentEvent2 listeners. Opacity is a boxed Boolean, so an implementation
 * may return null.
 */
package com;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

public interface ComponentRenderer<E extends JComponent> {

    void uninstall(E comp);

    void install(E comp);

    Boolean getPreferredOpacity(E comp);

    Dimension getPreferredSize(E comp);

    Insets getBorderInsets(E comp);

    void paintBackground(Graphics2D g, Rectangle bounds, E comp);

    void addListener(ComponentEvent2 listener);

    void removeListener(ComponentEvent2 listener);
}

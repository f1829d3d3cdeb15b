/*
 * Declares a single accessor that returns a component's outline as an AWT Shape.
 */
package com;

import java.awt.Shape;

public interface HasOutline {
    Shape getOutline();
}

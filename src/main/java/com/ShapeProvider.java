package com;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Provides a shape for a component within given bounds.
 */
public interface ShapeProvider<E extends Component> {
    
    /**
     * Computes the shape for the component.
     * @param component The component.
     * @param screenBound The bounds to compute the shape in.
     * @return The computed shape.
     */
    Shape computeShape(E component, Rectangle screenBound);
}

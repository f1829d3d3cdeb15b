/*
 * Combines two strokes so that the outline produced by the first is itself stroked by the second.
 */
package com;

import java.awt.Shape;
import java.awt.Stroke;

public class CompoundStroke implements Stroke {
    private Stroke first;
    private Stroke second;

    public CompoundStroke(Stroke stroke1, Stroke stroke2) {
        this.first = stroke1;
        this.second = stroke2;
    }

    @Override
    public Shape createStrokedShape(Shape shape) {
        return second.createStrokedShape(first.createStrokedShape(shape));
    }

}

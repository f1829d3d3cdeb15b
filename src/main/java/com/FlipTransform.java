package com;

import java.awt.geom.AffineTransform;

/**
 * A transform shifted up by one unit.
 */
class FlipTransform extends AffineTransform {
    FlipTransform() {
        translate(0, -1);
    }
}

package com;

import java.awt.geom.AffineTransform;

/**
 * Affine transform that translates one unit along the x axis.
 */
class OffsetTransform extends AffineTransform {
    OffsetTransform() {
        this.translate(1.0, 0.0);
    }
}

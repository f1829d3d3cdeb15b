/*
 * Composite whose createContext builds a fresh BlendContextS from the base-checked alpha and the
 * source and destination color models, ignoring the rendering hints.
 */
package com;

import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public final class BlendCompositeS extends BaseAlphaComposite
{
    public BlendCompositeS(final float n) {
        super(n);
    }
    
    @Override
    public CompositeContext createContext(final ColorModel colorModel, final ColorModel colorModel2, final RenderingHints renderingHints) {
        return new BlendContextS(this.alpha, colorModel, colorModel2);
    }
    
}

/*
 * Composite whose createContext builds a fresh BlendContextW from the base-checked alpha and the
 * source and destination color models, ignoring the rendering hints.
 */
package com;

import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public final class BlendCompositeW extends BaseAlphaComposite
{
    public BlendCompositeW(final float n) {
        super(n);
    }
    
    @Override
    public CompositeContext createContext(final ColorModel colorModel, final ColorModel colorModel2, final RenderingHints renderingHints) {
        return new BlendContextW(this.alpha, colorModel, colorModel2);
    }
    
}

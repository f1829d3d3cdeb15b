/*
 * A Composite that passes its rule value to a new PixelMaskCompositeContext on each request. The
 * rendering hints are not passed on.
 */
package com;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public final class RuleComposite
    implements Composite
{

    private int rule;

    public RuleComposite(int i)
    {
        rule = i;
    }

    @Override
    public CompositeContext createContext(ColorModel colormodel, ColorModel colormodel1, RenderingHints hints)
    {
        return new PixelMaskCompositeContext(rule, colormodel, colormodel1);
    }

    @Override
    public int hashCode()
    {
        // Every instance hashes to 0 and equals any other RuleComposite whatever its rule, which
        // keeps hashCode and equals consistent.
        return 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof RuleComposite))
        {
            return false;
        } else
        {
            return true;
        }
    }
}

/*
 * Forwards repaint, revalidate and opacity requests to a component held only through a
 * WeakReference, consulting a weakly held ComponentRenderer for the opacity.
 */
package com;

import java.awt.Component;
import java.lang.ref.WeakReference;

import javax.swing.JComponent;

/**
 * Repaints, revalidates and updates the opacity of a weakly referenced component.
 */
class WeakComponentRepainter implements ComponentEvent2
{
    // Fields.
    final WeakReference component;

    final WeakReference owner;

    /**
     * The first reference is the target component, the second its ComponentRenderer.
     */
    WeakComponentRepainter(WeakReference ref, WeakReference ref2)
    {
        owner = ref2;
        component = ref;
    }

    @Override
    public void repaintComponent()
    {
        ((JComponent) component.get()).repaint();
    }

    @Override
    public void repaintRegion(int x, int y, int width, int height)
    {
        ((JComponent) component.get()).repaint(x, y, width, height);
    }

    @Override
    public void revalidateComponent()
    {
        ComponentUtils.invalidateHierarchy((Component) component.get());
        ((JComponent) component.get()).revalidate();
    }

    @Override
    public void updateOpacity()
    {
        ComponentRenderer renderer = (ComponentRenderer) owner.get();
        // Once the renderer has been collected, opacity is left unchanged; a null answer from
        // getPreferredOpacity likewise leaves it as it is.
        if (renderer != null)
        {
            Boolean opaque = renderer.getPreferredOpacity((JComponent) component.get());
            if (opaque != null)
                ((JComponent) component.get()).setOpaque(opaque);
        }
    }
}

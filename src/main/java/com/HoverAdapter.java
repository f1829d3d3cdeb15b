/*
 * Tracks mouse hover for a GradientCheckBoxUI. Entering sets updating and exiting clears it. Each
 * event then either triggers the hover animation or sets animationFrame directly, to 5 on entry
 * and 0 on exit, and repaints the box.
 */
package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverAdapter extends MouseAdapter
{
    @Override
    public void mouseEntered(MouseEvent e)
    {
        final int x = ControlFlags.current();
        owner.updating=true;
        {
            // When painting is suppressed and the box is enabled, the animation is triggered. If
            // ControlFlags.current() is nonzero, the method stops there; if it is zero, the frame
            // is also set and the box repainted.
            if (owner.isPaintSuppressed() && owner.checkBox.isEnabled())
            {
                owner.hoverAnimation.trigger();
                if (x != 0) return;
            }
            owner.animationFrame = 5;
            owner.checkBox.repaint();
        }
    }

    HoverAdapter(GradientCheckBoxUI _owner)
    {
        owner=_owner;
    }

    final GradientCheckBoxUI owner;

    @Override
    public void mouseExited(MouseEvent e)
    {
        final int x = ControlFlags.current();
        owner.updating=false;
        {
            // This follows the same rule as mouseEntered, but the direct frame value is 0.
            if (owner.isPaintSuppressed() && owner.checkBox.isEnabled())
            {
                owner.hoverAnimation.trigger();
                if (x != 0) return;
            }
            owner.animationFrame = 0;
            owner.checkBox.repaint();
        }
    }
}

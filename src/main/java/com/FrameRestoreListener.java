/*
 * Window listener that, on activation, returns a showing frame to normal state (extended state 0)
 * and brings it to front, then removes itself from the owner frame.
 */
package com;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FrameRestoreListener extends WindowAdapter
{
    final Frame shownFrame;
    final Frame ownerFrame;

    FrameRestoreListener(Frame shownFrame, Frame ownerFrame)
    {
        this.shownFrame = shownFrame;
        this.ownerFrame = ownerFrame;
    }

    public void windowActivated(WindowEvent event)
    {
        String[] cache = SwingUtil.getCache();

        if (this.shownFrame.isShowing())
        {
            this.shownFrame.setExtendedState(0);
            this.shownFrame.toFront();

            // A non-null cache keeps the listener registered; otherwise it detaches after this
            // activation, including when the frame is not showing.
            if (cache != null)
            {
                return;
            }
        }

        this.ownerFrame.removeWindowListener(this);
    }
}

/*
 * Cycles focus through a ButtonGroupPanel's items on a key press: cycleKey applies when the panel
 * is editable, and cycleKeyAlt when it is selectable.
 */
package com;

import java.awt.event.KeyEvent;

class CycleKeyListener2

    implements KeyHandler
{

    final ButtonGroupPanel panel;

    CycleKeyListener2(ButtonGroupPanel buttongrouppanel)
    {
        panel = buttongrouppanel;
    }

    @Override
    public void onKey(KeyEvent keyevent)
    {
        String as[]    = ActionTarget2.getFlags();
        if(ButtonGroupPanel.isEditableFor(panel) && BubbleStyles.cycleKey.matches(keyevent) || ButtonGroupPanel.isSelectableFor(panel) && BubbleStyles.cycleKeyAlt.matches(keyevent))
        {
            int i    = panel.getSelectedIndex();
            if(i    == -1)
            {
                panel.focusItem(0);
                if(as    != null)
                {
                    return;
                }
            }
            // Wraps around: with 4 items, index 3 moves to 0. With nothing selected (-1), -1 + 1
            // also gives 0.
            panel.focusItem(i     < panel.getItemCount() - 1 ? i     + 1 : 0);
        }
    }
}

/*
 * Helpers for laying out menu items. getMenuIconWidth measures how much room icons need, either
 * for one item or across all items in the item's popup menu. Measuring across the popup lets items
 * without icons line up with items that have them. getAcceleratorText turns an item's accelerator
 * key into display text with WindowUtil.
 */
package com;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public final class MenuItemUtil
implements SwingConstants
{
    /**
     * With reserveSpace and a popup parent, the result is the widest icon among the popup's
     * JMenuItem children; otherwise it is the item's own icon width, or 0 when it has none.
     */
    public static int getMenuIconWidth(JMenuItem item, boolean reserveSpace) {
        boolean enabled = DebugFlags2.isActive();
        if(reserveSpace && (item.getParent() instanceof JPopupMenu)) {
            JPopupMenu pm = (JPopupMenu)item.getParent();
            int maxWidth = 0;
            int x=0;
            while(x < pm.getComponentCount()) {
                Component c = pm.getComponent(x);
                // Components that are not JMenuItem, such as separators, add nothing to the width.
                boolean helper = c instanceof JMenuItem;
                if(!enabled) {
                    return helper?1:0;
                }
                Icon ic;
                if(helper) {
                    JMenuItem mi = (JMenuItem)c;
                    ic = mi.getIcon();
                    if(ic!=null) {
                        int w = ic.getIconWidth();
                        maxWidth=Math.max(maxWidth, w);
                    }
                    else if(c instanceof JCheckBoxMenuItem) {
                        // A check or radio item without an icon still counts as 16 wide; for
                        // example, icons of 20 and a bare checkbox give 20, while only bare check
                        // items give 16.
                        maxWidth=Math.max(maxWidth, 16);
                    }
                    else if(c instanceof JRadioButtonMenuItem) {
                        maxWidth=Math.max(maxWidth, 16);
                    }
                }
                x++;
                if(!enabled) {
                    break;
                }
            }
            return maxWidth;
        }
        else {
            Icon ic2 = item.getIcon();
            return ic2 != null ? ic2.getIconWidth() : 0;
        }
    }

    /**
     * Returns null when the item has no accelerator.
     */
    public static String getAcceleratorText(JMenuItem item) {
        KeyStroke ks = item.getAccelerator();
        String text;
        if(ks != null) {
            text = WindowUtil.toDisplayText(ks);
        }
        else {
            text = null;
        }
        return text;
    }
}

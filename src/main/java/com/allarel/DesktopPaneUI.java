/*
 * Sets up the desktop pane's look. It is created through createUI and, in installUI, adds the
 * shared window defaults, a boolean client property whose name is built once in the static block,
 * a zero inset border and the theme's light background. Everything happens after the basic
 * install, so these values take the place of the defaults it set.
 */
package com.allarel;

import com.WindowUtil;
import com.BorderShapes;
import com.UiTheme2;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicDesktopPaneUI;

public class DesktopPaneUI extends BasicDesktopPaneUI {
    private static final String propertyKey;

    // decodes the client property name
    static {
        // Each character is XORed with 81 XOR a mask chosen by its index mod 7, so the masks
        // repeat every seven characters. The result is interned.
        int key = 81;
        char[] pattern = "".toCharArray();
        for (int idx = 0; idx < pattern.length; ++idx) {
            int mask;
            switch (idx % 7) {
                case 0:
                    mask = 62;
                    break;
                case 1:
                    mask = 33;
                    break;
                case 2:
                    mask = 60;
                    break;
                case 3:
                    mask = 88;
                    break;
                case 4:
                    mask = 50;
                    break;
                case 5:
                    mask = 54;
                    break;
                default:
                    mask = 91;
                    break;
            }
            pattern[idx] = (char) (pattern[idx] ^ (key ^ mask));
        }
        propertyKey = new String(pattern).intern();
    }

    public static ComponentUI createUI(JComponent c) {
        return new DesktopPaneUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        WindowUtil.applyDefaults(c);
        // installProperty sets TRUE only when the client has not already set this property itself.
        LookAndFeel.installProperty(c, propertyKey, Boolean.TRUE);
        c.setBorder(BorderShapes.createInsetBorder(0, 0, 0, 0));
        c.setBackground(UiTheme2.lightBackground);
    }
}

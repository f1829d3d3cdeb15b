/*
 * Turns mouse input on a ColorPanel into actions. Presses toggle the switch, reset the colors, or
 * open a JColorChooser for color 1 or color 2. Moves and drags record which area is under the
 * pointer as the panel's target. Hit testing goes through ColorPanel's static area checks, and
 * each color change is followed by a repaint and a change notification.
 */
package com;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;
import javax.swing.SwingUtilities;

class ColorSwatchMouseAdapter

    extends MouseAdapter
{

    /**
     * Dialog titles: index 0 is used when choosing color 1 and index 1 when choosing color 2.
     */
    private static final String[] titles;


    // decode the string table
    static
    {
        String[] as = new String[2];
        int k = 0;
        String s = "";
        int len = "".length();
        char c = '\u0015';
        // s is read in segments. The first segment has length c, and after each segment the next
        // character gives the length of the following one. pos starts at -1 so that the
        // pre-increment reaches the first character and later steps over each length character.
        int pos = -1;
        if (s.isEmpty()) java.util.Arrays.fill(as, ""); else
        while(true)
        {
            pos++;
            char ac1[]    = s.substring(pos, pos + c).toCharArray();
            for(int i1 = 0; ac1.length > i1; i1++)
            {
                byte word0;
                switch(i1 % 7)
                {
                case 0: // '\0'
                    word0 = 72;
                    break;

                case 1: // '\001'
                    word0 = 94;
                    break;

                case 2: // '\002'
                    word0 = 54;
                    break;

                case 3: // '\003'
                    word0 = 114;
                    break;

                case 4: // '\004'
                    word0 = 75;
                    break;

                case 5: // '\005'
                    word0 = 38;
                    break;

                default:
                    word0 = 22;
                    break;
                }
                // Each character is XORed with 65 combined with a key picked by its index modulo
                // 7, so the key pattern repeats every seven characters.
                ac1[i1] = (char)(ac1[i1] ^ (65 ^ word0));
            }
            as[k++] = (new String(ac1)).intern();
            if((pos += c) < len)
            {
                c = s.charAt(pos);
                continue;
            }
            break;
        }
        titles = as;
    }


    final ColorPanel panel;


    ColorSwatchMouseAdapter(ColorPanel colorpanel)
    {
        panel = colorpanel;
    }

    @Override
    public void mousePressed(MouseEvent mouseevent)
    {
        // When getFlag() returns null, handling stops at the first matching area, checked in the
        // order switch, default, color 1, color 2.
        String flag    = EditorHost.getFlag();
        if(ColorPanel.isSwitchArea(panel, mouseevent))
        {
            panel.toggleSwitch();
            if(flag    == null)
            {
                return;
            }
        }
        if(ColorPanel.isDefaultArea(panel, mouseevent))
        {
            panel.resetColors();
            if(flag    == null)
            {
                return;
            }
        }
        // Color areas respond only to the left button. showDialog blocks until the chooser closes
        // and returns null on cancel, which leaves the color unchanged.
        if(SwingUtilities.isLeftMouseButton(mouseevent) && ColorPanel.isColor1Area(panel, mouseevent))
        {
            Color color = JColorChooser.showDialog(null, titles[0], ColorPanel.getColor1(panel));
            if(color != null)
            {
                ColorPanel.setColor1(panel, color);
                panel.repaint();
                ColorPanel.notifyChanged(panel);
            }
            if(flag    == null)
            {
                return;
            }
        }
        if(SwingUtilities.isLeftMouseButton(mouseevent) && ColorPanel.isColor2Area(panel, mouseevent))
        {
            Color color1 = JColorChooser.showDialog(null, titles[1], ColorPanel.getColor2(panel));
            if(color1 != null)
            {
                ColorPanel.setColor2(panel, color1);
                panel.repaint();
                ColorPanel.notifyChanged(panel);
            }
        }
    }

    /**
     * Moves and drags share one handler, so the target follows the pointer either way.
     */
    @Override
    public void mouseMoved(MouseEvent mouseevent)
    {
        updateTarget(mouseevent);
    }

    @Override
    public void mouseDragged(MouseEvent mouseevent)
    {
        updateTarget(mouseevent);
    }

    /**
     * When getFlag() returns null, the first matching area sets the target and returns. The
     * trailing call clears the target when the pointer is over none of the areas.
     */
    private void updateTarget(MouseEvent mouseevent)
    {
        String flag    = EditorHost.getFlag();
        if(ColorPanel.isSwitchArea(panel, mouseevent))
        {
            ColorPanel.setTarget(panel, ClassCheck.colorSwitch);
            if(flag    == null)
            {
                return;
            }
        }
        if(ColorPanel.isDefaultArea(panel, mouseevent))
        {
            ColorPanel.setTarget(panel, ClassCheck.defaultColor);
            if(flag    == null)
            {
                return;
            }
        }
        if(ColorPanel.isColor1Area(panel, mouseevent))
        {
            ColorPanel.setTarget(panel, ClassCheck.color1);
            if(flag    == null)
            {
                return;
            }
        }
        if(ColorPanel.isColor2Area(panel, mouseevent))
        {
            ColorPanel.setTarget(panel, ClassCheck.color2);
            if(flag    == null)
            {
                return;
            }
        }
        ColorPanel.setTarget(panel, (ClassCheck)null);
    }

}

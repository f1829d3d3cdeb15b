/*
 * Builds three action buttons, each with its own listener, groups them into a toolbar group and
 * hands that group to a delayed scheduler. Also provides a helper that snapshots a component,
 * paints the snapshot through an encoder, hides the component and schedules follow-up work after a
 * themed delay. A static initializer builds the label passed to the delay timer. It also replaces
 * an already-set data array with a fresh two-element one.
 */
package com;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import org.common.AppException;

public class Launcher
{
    private static final String label;
    private static int[] data;

    /**
     * Order matters: the image and screen bounds are taken before setVisible(false), while the
     * component is still shown. The same image, bounds and encoder are then handed to the
     * scheduled IconLoader.
     */
    public static void captureAndHide(JComponent component) {
        BufferedImage image = WindowUtil.captureImage(component);
        Rectangle bounds = WindowUtil.getScreenBounds(component);

        BubbleLayer encoder = EncoderFactory.create(component);
        encoder.paint(image, bounds.getLocation(), 100);

        component.setVisible(false);
        DelayTimer.schedule(label, Theme.delayMs, new IconLoader(bounds, encoder, image));
    }

    public static void main(String[] args) {
        // Read before Startup.init runs, so the later check reflects the state on entry to main.
        int[] array = getData();
        Startup.init();
        ActionButton button = new ActionButton("");
        button.addActionListener((new RunActionListener(button)));

        ActionButton button2 = new ActionButton("");
        button2.addActionListener(new HideListener(button2));

        ActionButton button3 = new ActionButton("");
        button3.addActionListener(new PanelActionListener(button3));

        ToolBarGroup group = new ToolBarGroup(button,button2,button3);
        new DelayedScheduler(group, 50);

        if (array != null) {
            int[] newArray = new int[2];
            // When data was set on entry, AppException receives a new two-element array, not the
            // one read above.
            AppException.setData(newArray);
        }

    }

    static {
        if (getData() != null) {
            setData(new int[2]);
        }

        // Each character of this literal is XORed with a key picked by its index modulo 7,
        // combined with 1, and the result is interned as the label.
        char[] encryptedStringChars = ("").toCharArray();

        int encryptedStringLength = encryptedStringChars.length;

        for (int i = 0; encryptedStringLength > i; ++i) {
            char ch = encryptedStringChars[i];
            char key;

            switch (i % 7) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 14;
                    break;
                case 4:
                    key = 100;
                    break;
                case 5:
                    key = 41;
                    break;
                default:
                    key = 59;
            }

            ch = (char) (ch ^ (1 ^ key));
            encryptedStringChars[i] = ch;
        }
        label = (new String(encryptedStringChars)).intern();
    }

    public static void setData(int[] array) {
        data = array;
    }

    public static int[] getData() {
        return data;
    }
}

package com.milerix;

import com.TextLabel;

import java.awt.Rectangle;

/**
 * Label used for rendering that suppresses repaints, revalidation and most
 * property change events.
 */
public class FilteredPaintPanel extends TextLabel {
    private static final String[] keys;

    // Decodes the packed string table
    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int partLength = 4;
        int key = 27;
        boolean secondPart = false;
        int pos = 0;
        if (packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
        while (true) {
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 24;
                        break;
                    case 1:
                        mask = 9;
                        break;
                    case 2:
                        mask = 18;
                        break;
                    case 3:
                        mask = 122;
                        break;
                    case 4:
                        mask = 98;
                        break;
                    case 5:
                        mask = 126;
                        break;
                    default:
                        mask = 16;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < packed.length()) {
                partLength = packed.charAt(pos);
                pos++;
            } else if (!secondPart) {
                secondPart = true;
                packed = "";
                partLength = 4;
                key = 126;
                pos = 0;
            } else {
                break;
            }
        }
        keys = decoded;
    }

    public FilteredPaintPanel() {
        setOpaque(false); // ensure no background
    }

    public void validate() {}

    public void invalidate() {}

    public void revalidate() {}

    public void repaint(long time, int x, int y, int width, int height) {}

    public void repaint(Rectangle rect) {}

    public void repaint() {}

    public void firePropertyChange(String s, byte byte0, byte byte1) {}

    public void firePropertyChange(String s, char c, char c1) {}

    public void firePropertyChange(String s, short word0, short word1) {}

    public void firePropertyChange(String s, int i, int j) {}

    public void firePropertyChange(String s, long l, long l1) {}

    public void firePropertyChange(String s, float f, float f1) {}

    public void firePropertyChange(String s, double d, double d1) {}

    public void firePropertyChange(String s, boolean flag, boolean flag1) {}

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Property names are interned, so identity comparison is used
        if (propertyName == keys[2] || (propertyName == keys[3] || propertyName == keys[1]) && oldValue != newValue
                && getClientProperty(keys[0]) != null)
        {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
    }
}

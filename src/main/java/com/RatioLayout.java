/*
 * Places components given string constraints into two half-width panels side by side, plus one
 * panel whose x position slides by a fraction of the panel width. Placements are mirrored when the
 * container's orientation is right to left. Constraints are matched against a static string table
 * built by the class's static initializer. Component-to-constraint pairs are held weakly, so
 * dropped components leave the layout. A class-wide disabled flag, set to true while the class
 * initializes, decides whether sizing and layout visit every component or only the first one
 * iterated.
 */
package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Map;
import java.util.WeakHashMap;

public class RatioLayout extends DefaultLayout {

    /**
     * Weak keys let a component that is no longer referenced elsewhere drop out without
     * onComponentRemoved. Iteration order is unspecified, which decides which entry comes first
     * when only one is used.
     */
    private Map<Component, String> componentValues = new WeakHashMap<>();

    /**
     * The fraction of a panel width by which the sliding panel is shifted; it is not clamped, so
     * values outside 0 to 1 push that panel beyond its half.
     */
    private float ratio = 0;

    /**
     * Shared by every instance, so setDisabled changes sizing and layout for all of them at once.
     */
    private static boolean disabled = false;

    public float getRatio() {
        return this.ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void onComponentAdded(Component component, Object value) {
        String stringValue = (String) value;
        // Rejects null and any value other than table entries 3, 6 and 0 with an
        // IllegalArgumentException whose message is entry 4, before the map changes. A non-String
        // value fails the cast with ClassCastException instead.
        if (stringValue == null || !(stringValue.equals(RatioLayout.strings[3]) || stringValue.equals(RatioLayout.strings[6]) || stringValue.equals(RatioLayout.strings[0]))) {
            throw new IllegalArgumentException(RatioLayout.strings[4]);
        }
        this.componentValues.put(component, stringValue);
    }

    @Override
    public void onComponentRemoved(Component component) {
        this.componentValues.remove(component);
    }

    @Override
    public Dimension preferredLayoutSize(Container container) {
        int minWidth = 0;
        int minHeight = 0;
        for (Map.Entry<Component, String> entry : this.componentValues.entrySet()) {
            Dimension size = entry.getKey().getPreferredSize();
            minWidth = Math.max(size.width, minWidth);
            minHeight = Math.max(size.height, minHeight);
            if (isEnabled()) {
                break;
            }
        }
        Insets insets = container.getInsets();
        // The width is doubled for two panels side by side. Example: preferred sizes 100x50 and
        // 80x60 with insets of 5, while disabled, give 5 + 200 + 5 = 210 by 5 + 60 + 5 = 70.
        minWidth = insets.left + minWidth * 2 + insets.right;
        minHeight = insets.top + minHeight + insets.bottom;
        return new Dimension(minWidth, minHeight);
    }

    @Override
    public void layoutContainer(Container container) {

        boolean ltr = container.getComponentOrientation().isLeftToRight();
        Insets insets = container.getInsets();
        int usedWidth = container.getWidth() - insets.left - insets.right;
        int usedHeight = container.getHeight() - insets.top - insets.bottom;
        // Integer division: with a usable width of 401 each panel is 200 wide, and the middle line
        // is at insets.left + 200.
        int panelWidth = usedWidth / 2;
        int baseLeft = insets.left;
        int baseMiddle = insets.left + usedWidth / 2;
        int baseTop = insets.top;
        for (Map.Entry<Component, String> entry : this.componentValues.entrySet()) {
            String value = entry.getValue();
            if (value.equals(RatioLayout.strings[2])) {
                int positionX;
                if (ltr) {
                    // Left to right shifts the panel right from the left edge; right to left
                    // shifts it left from the middle line. Example: ratio 0.25, panel width 200,
                    // insets 0 gives 50 versus 150.
                    positionX = baseLeft + Math.round(this.ratio * panelWidth);
                } else {
                    positionX = baseMiddle - Math.round(this.ratio * panelWidth);
                }
                entry.getKey().setBounds(positionX, baseTop, panelWidth, usedHeight);
                if (!isEnabled()) {
                    // While disabled, continue ends this entry's work and moves on to the next
                    // entry.
                    continue;
                }
            }
            // Entries 5 and 1 swap halves when the orientation is right to left.
            if ((ltr && value.equals(RatioLayout.strings[5])) || (!ltr && value.equals(RatioLayout.strings[1]))) {
                entry.getKey().setBounds(baseLeft, baseTop, panelWidth, usedHeight);
                if (!isEnabled()) {
                    continue;
                }
            }
            if ((ltr && value.equals(RatioLayout.strings[1])) || (!ltr && value.equals(RatioLayout.strings[5]))) {
                entry.getKey().setBounds(baseMiddle, baseTop, panelWidth, usedHeight);
            }
            // When enabled, only the first entry is laid out.
            if (isEnabled()) {
                break;
            }
        }
    }

    public static void setDisabled(boolean disabled) {
        RatioLayout.disabled = disabled;
    }

    public static boolean isDisabled() {
        return RatioLayout.disabled;
    }

    public static boolean isEnabled() {
        return !isDisabled();
    }

    private static final String[] strings;
    // Decodes the string table in two passes, each with its own key.
    static {
        String[] decoded = new String[7];
        // This runs after the field initializer for disabled, so once the class is loaded
        // isEnabled() returns false until setDisabled(false) is called.
        setDisabled(true);
        int index = 0;
        String raw = "";
        int length = raw.length();
        int left = 0;
        int right = 7;
        int fragment = -1;
        int key = 42;
        char[] chars;
        if (raw.isEmpty()) java.util.Arrays.fill(decoded, ""); else
        letter:
        while (true) {
            fragment ++;
            // fragment starts at -1 and is bumped first, so the first chunk begins at index 0 with
            // the preset length. Afterwards it lands one past the length character read after the
            // previous chunk.
            String sub = raw.substring(fragment, fragment + right);
            chars = sub.toCharArray();
            for (int current = 0; current < chars.length; current ++) {
                int mask;
                switch (current % 7) {
                    case 0:
                        mask = 13;
                        break;
                    case 1:
                        mask = 45;
                        break;
                    case 2:
                        mask = 38;
                        break;
                    case 3:
                        mask = 116;
                        break;
                    case 4:
                        mask = 77;
                        break;
                    case 5:
                        mask = 29;
                        break;
                    default:
                        mask = 78;
                        break;
                }
                // Each character is XORed with the pass key combined with a mask chosen by its
                // position modulo 7.
                chars[current] = (char) (chars[current] ^ (key ^ mask));
            }
            String string = new String(chars);
            string = string.intern();
            switch (left) {
                case 0:
                    decoded[index ++] = string;
                    fragment += right;
                    if (fragment >= length) {
                        raw = "";
                        length = raw.length();
                        // Moving left off zero sends later chunks to the default branch, which
                        // exits at the end of the second string instead of starting a third pass.
                        left = 4;
                        right = 4;
                        fragment = -1;
                        key = 7;
                        continue;
                    } else {
                        // The character right after a chunk gives the next chunk's length.
                        right = raw.charAt(fragment);
                        continue;
                    }
                default:
                    decoded[index ++] = string;
                    fragment += right;
                    if (fragment >= length) {
                        break letter;
                    } else {
                        right = raw.charAt(fragment);
                        continue;
                    }
            }
        }
        strings = decoded;
    }
}

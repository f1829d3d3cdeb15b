package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Map;
import java.util.WeakHashMap;
import javax.swing.SwingConstants;

public class AlignedLayout extends DefaultLayout {

    protected boolean paired;
    protected boolean centered;
    protected boolean fixedLeft;
    protected boolean fixedRight;
    protected int leftAlign;
    protected int rightAlign;
    protected int columnGap;
    protected int rowGap;
    protected Map<Component, String> alignments = new WeakHashMap<Component, String>();
    private static final String[] CONSTRAINT_KEYS;

    // Decodes the constraint keys
    static {
        String[] decoded = new String[10];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0006';
        int pos = -1;
        if (data.isEmpty()) { java.util.Arrays.fill(decoded, ""); CONSTRAINT_KEYS = decoded; } else
        outer: while (true) {
            int key = 28;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                while (true) {
                    if (charCount <= index) {
                        String value = new String(chars).intern();
                        switch (stage) {
                            case 0:
                                decoded[count++] = value;
                                if ((pos += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(pos);
                                    break;
                                }
                                CONSTRAINT_KEYS = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((pos += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(pos);
                                    continue outer;
                                }
                                data = "";
                                dataLength = "".length();
                                chunkLength = '\u0005';
                                pos = -1;
                                break;
                        }
                        key = 73;
                        pos++;
                        chunk = data.substring(pos, pos + chunkLength);
                        stage = 0;
                        break;
                    }
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 93;
                            break;
                        case 1:
                            mask = 59;
                            break;
                        case 2:
                            mask = 103;
                            break;
                        case 3:
                            mask = 60;
                            break;
                        case 4:
                            mask = 116;
                            break;
                        case 5:
                            mask = 36;
                            break;
                        default:
                            mask = 75;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                }
            }
        }
    }

    public AlignedLayout() {
        this(false, true, 0, 0);
    }

    public AlignedLayout(boolean paired, boolean centered) {
        this(paired, centered, 0, 0);
    }

    public AlignedLayout(int columnGap, int rowGap) {
        this(false, true, columnGap, rowGap);
    }

    public AlignedLayout(boolean paired, boolean centered, int columnGap, int rowGap) {
        this.paired = paired;
        this.centered = centered;
        this.columnGap = columnGap;
        this.rowGap = rowGap;
        this.fixedLeft = false;
        this.fixedRight = false;
        this.leftAlign = SwingConstants.CENTER;
        this.rightAlign = SwingConstants.CENTER;
    }

    public boolean isPaired() {
        return paired;
    }

    public void setPaired(boolean paired) {
        this.paired = paired;
    }

    public boolean isCentered() {
        return centered;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public boolean isFixedLeft() {
        return fixedLeft;
    }

    public void setFixedLeft(boolean fixedLeft) {
        this.fixedLeft = fixedLeft;
    }

    public boolean isFixedRight() {
        return fixedRight;
    }

    public void setFixedRight(boolean fixedRight) {
        this.fixedRight = fixedRight;
    }

    public int getLeftAlign() {
        return leftAlign;
    }

    public void setLeftAlign(int leftAlign) {
        this.leftAlign = leftAlign;
    }

    public int getRightAlign() {
        return rightAlign;
    }

    public void setRightAlign(int rightAlign) {
        this.rightAlign = rightAlign;
    }

    public int getColumnGap() {
        return columnGap;
    }

    public void setColumnGap(int columnGap) {
        this.columnGap = columnGap;
    }

    public int getRowGap() {
        return rowGap;
    }

    public void setRowGap(int rowGap) {
        this.rowGap = rowGap;
    }

    @Override
    public void onComponentAdded(Component component, Object constraints) {
        Container target = component.getParent();

        boolean top = false;
        for (int i = 0, compCount = target.getComponentCount(); i < compCount; i++) {
            Component comp = target.getComponent(i);
            String align = alignments.get(comp);
            if (align != null) {
                top = !top && !align.equals(CONSTRAINT_KEYS[5]);
            }

            if (comp == component) {
                String alignment = constraints != null ? constraints + "" : top ? CONSTRAINT_KEYS[9] : CONSTRAINT_KEYS[8];
                alignments.put(component, alignment);
                break;
            }
        }
    }

    @Override
    public void onComponentRemoved(Component component) {
        alignments.remove(component);
    }

    @Override
    public void layoutContainer(Container target) {
        int compCount = target.getComponentCount();
        if (compCount <= 0) {
            return;
        }

        Map<Component, Dimension> sizes = WindowUtil.getComponentSizes(target);

        int left = 0;
        int right = 0;

        boolean side = false;

        // Measure the widest component of each column
        for (int i = 0; i < compCount; i++) {
            Component component = target.getComponent(i);
            Dimension s = sizes.get(component);

            if (!side) {
                if (alignments.get(component).equals(CONSTRAINT_KEYS[4])) {
                    side = false;
                } else {
                    left = Math.max(left, s.width);
                    side = true;
                }
            } else {
                right = Math.max(right, s.width);
                side = false;
            }
        }

        Dimension dim = target.getSize();
        Insets insets = target.getInsets();
        if (paired && centered) {
            if (compCount > 1) {
                left = (dim.width - insets.left - insets.right - columnGap) / 2;
                right = left;
            } else {
                left = dim.width - insets.left - insets.right;
            }
        } else if (paired) {
            if (compCount > 1) {
                left = dim.width - insets.left - insets.right - columnGap - right;
            } else {
                left = dim.width - insets.left - insets.right;
            }
        } else if (compCount > 1) {
            right = dim.width - insets.left - insets.right - columnGap - left;
        }

        int leftStart = insets.left;
        int rightStart = insets.left + left + columnGap;
        int fullWidth = dim.width - insets.left - insets.right;

        int y = insets.top;
        boolean top = false;

        for (int i = 0; i < compCount; i++) {
            Component component = target.getComponent(i);
            Dimension size = sizes.get(component);
            String alignment = alignments.get(component);
            if (!top) {
                if (alignment.equals(CONSTRAINT_KEYS[5])) {
                    int height = size.height;
                    component.setBounds(leftStart, y, fullWidth, height);
                    y += height + rowGap;
                    top = false;
                } else {
                    int nextHeight = compCount > i + 1 ? sizes.get(target.getComponent(i + 1)).height : 0;
                    int height = Math.max(size.height, nextHeight);
                    int y2 = fixedLeft ? y : alignOffset(true, y, height, size.height);
                    int height2 = fixedLeft ? height : size.height;
                    int width = Math.min(size.width, left);
                    if (alignment.equals(CONSTRAINT_KEYS[6])) {
                        component.setBounds(leftStart, y2, width, height2);
                    } else if (alignment.equals(CONSTRAINT_KEYS[0])) {
                        component.setBounds(leftStart + left / 2 - width / 2, y2, width, height2);
                    } else if (alignment.equals(CONSTRAINT_KEYS[3])) {
                        component.setBounds(leftStart + left - width, y2, width, height2);
                    } else if (alignment.equals(CONSTRAINT_KEYS[2])) {
                        component.setBounds(leftStart, y2, left, height2);
                    }
                    top = true;
                }
            } else {
                int previousHeight = sizes.get(target.getComponent(i - 1)).height;
                int height = Math.max(size.height, previousHeight);
                int y2 = fixedRight ? y : alignOffset(false, y, height, size.height);
                int height2 = fixedRight ? height : size.height;
                int width = Math.min(size.width, right);
                if (alignment.equals(CONSTRAINT_KEYS[7])) {
                    component.setBounds(rightStart, y2, width, height2);
                } else if (alignment.equals(CONSTRAINT_KEYS[1])) {
                    component.setBounds(rightStart + right / 2 - width / 2, y2, width, height2);
                } else if (alignment.equals(CONSTRAINT_KEYS[8])) {
                    component.setBounds(rightStart + right - width, y2, width, height2);
                } else if (alignment.equals(CONSTRAINT_KEYS[9])) {
                    component.setBounds(rightStart, y2, right, height2);
                }
                y += height + rowGap;
                top = false;
            }
        }
    }

    protected int alignOffset(boolean left, int y, int height, int boundsHeight) {
        if (left ? leftAlign == SwingConstants.CENTER : rightAlign == SwingConstants.CENTER) {
            return y + height / 2 - boundsHeight / 2;
        } else if (left ? leftAlign == SwingConstants.TOP : rightAlign == SwingConstants.TOP) {
            return y;
        } else if (left ? leftAlign == SwingConstants.BOTTOM : rightAlign == SwingConstants.BOTTOM) {
            return y + height - boundsHeight;
        }
        return y;
    }

    @Override
    public Dimension preferredLayoutSize(Container target) {
        int compCount = target.getComponentCount();
        Insets insets = target.getInsets();
        if (compCount <= 0) {
            return new Dimension(insets.left + insets.right, insets.top + insets.bottom);
        }

        Map<Component, Dimension> sizes = WindowUtil.getComponentSizes(target);

        int fullWidth = 0;
        int left = 0;
        int right = 0;
        int totalHeight = 0;

        boolean side = false;

        for (int i = 0; i < compCount; i++) {
            Component component = target.getComponent(i);
            Dimension s = sizes.get(component);
            if (!side) {
                if (alignments.get(component).equals(CONSTRAINT_KEYS[5])) {
                    fullWidth = Math.max(fullWidth, s.width);
                    totalHeight += s.height + rowGap;
                    side = false;
                } else {
                    left = Math.max(left, s.width);
                    int nextHeight = compCount > i + 1 ? sizes.get(target.getComponent(i + 1)).height : 0;
                    totalHeight += Math.max(s.height, nextHeight) + rowGap;
                    side = true;
                }
            } else {
                right = Math.max(right, s.width);
                side = false;
            }
        }
        totalHeight -= rowGap;

        if (paired && centered) {
            left = Math.max(left, right);
            right = left;
        }
        return new Dimension(insets.left + Math.max(left + columnGap + right, fullWidth) + insets.right,
                insets.top + totalHeight + insets.bottom);
    }
}

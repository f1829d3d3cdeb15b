/*
 * Lays out a container's children in one horizontal row (mode 0) or one vertical column (any other
 * mode), using a position string recorded for each child. onComponentAdded checks and stores the
 * string, and onComponentRemoved drops it. preferredLayoutSize adds up preferred sizes, gaps and
 * an optional margin. layoutContainer places children from the start edge, then from the end edge,
 * then centers or stretches the rest into the space left between. Both sizing and layout take
 * their insets from paddedInsets, and a non-null DefaultLayout.getDefaultName() cuts the passes
 * short.
 */
package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingConstants;

public class EdgeLayout extends DefaultLayout implements SwingConstants {
    /**
     * Nine position strings that the checks below compare by index; they are filled once by the
     * static block.
     */
    private static final String[] positionNames;
    /**
     * Maps each child component to its position string. Children with no entry are treated like
     * positionNames[3] by most passes.
     */
    protected Map<Component, String> constraints = new HashMap<>();
    /**
     * Space between neighbouring children; a component after the last child gets no gap.
     */
    protected int gap = Theme.rowSpacing;
    /**
     * Extra length added by preferredLayoutSize when the needMargin test passes.
     */
    protected int margin = Theme.rowHeight;
    /**
     * 0 gives a horizontal row; any other value gives a vertical column.
     */
    protected int mode = 0;
    /**
     * When non-null, added on top of the container's own insets by paddedInsets.
     */
    protected Insets padding = null;

    // Decodes the position names from two length-prefixed, XOR-masked sources.
    static {
        String[] names = new String[9];
        int i = 0;
        // Two sources are read in turn. The first entry of each has a fixed length (6 or 3) and a
        // source-wide key (79 or 62).
        for (int part = 0; part < 2; part++) {
            String source = part == 0 ? "" : "";
            int length = part == 0 ? 6 : 3;
            int key = part == 0 ? 79 : 62;
            int pos = 0;
            // An empty source fills every remaining slot and ends decoding for both parts.
            if (source.isEmpty()) { java.util.Arrays.fill(names, i, names.length, ""); break; }
            while (true) {
                char[] chars = source.substring(pos, pos + length).toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    int mask;
                    // The mask cycles through seven values by character position within the entry.
                    switch (j % 7) {
                        case 0:
                            mask = 42;
                            break;
                        case 1:
                            mask = 30;
                            break;
                        case 2:
                            mask = 113;
                            break;
                        case 3:
                            mask = 32;
                            break;
                        case 4:
                            mask = 71;
                            break;
                        case 5:
                            mask = 74;
                            break;
                        default:
                            mask = 26;
                            break;
                    }
                    // Each character is XORed with the key combined with the position mask.
                    // Applying the same XOR again gives the input back.
                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                }
                // Interned so equal names share one instance. The comparisons still use equals.
                names[i++] = new String(chars).intern();
                pos += length;
                if (pos >= source.length()) {
                    break;
                }
                // The character after each entry holds the next entry's length as its code value,
                // so entries can differ in size.
                length = source.charAt(pos);
                pos++;
            }
        }
        positionNames = names;
    }

    public EdgeLayout() {}
    public EdgeLayout(int gap) {this.gap = gap;}
    public EdgeLayout(int gap, int mode) {this.gap = gap; this.mode = mode;}
    public EdgeLayout(int gap, int margin, int mode) {this.gap = gap; this.margin = margin; this.mode = mode;}

    public Map<Component, String> getConstraints() {return constraints;}
    /**
     * Stores the given map as is. Later puts and removes then change the caller's map.
     */
    public void setConstraints(Map<Component, String> constraints) {this.constraints = constraints;}
    public int getGap() {return gap;}
    public void setGap(int gap) {this.gap = gap;}
    public int getMargin() {return margin;}
    public void setMargin(int margin) {this.margin = margin;}
    public int getMode() {return mode;}
    public void setMode(int mode) {this.mode = mode;}
    public Insets getPadding() {return padding;}
    public void setPadding(Insets padding) {this.padding = padding;}
    @Override
    public void onComponentAdded(Component parent, Object child) {
        // Validate.
        String position = (String)child;
        // A null or blank value, or one of four allowed names, passes. Anything else throws. A
        // non-String constraint fails earlier, at the cast.
        if (position == null || position.trim().equals("") || position.equals(positionNames[3]) || position.equals(positionNames[2]) || position.equals(positionNames[8]) || position.equals(positionNames[7])) {
        } else {
            throw new IllegalArgumentException(positionNames[1]);
        }

        // Apply.
        constraints.put(parent, position == null || position.trim().equals("") ? positionNames[3] : position);
    }
    @Override
    public void onComponentRemoved(Component parent) {
        // Removing a component that has no entry leaves the map unchanged.
        constraints.remove(parent);
    }
    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = paddedInsets(parent);
        final String flag = DefaultLayout.getDefaultName();
        // Starts from the inset totals, so an empty container gets just its insets.
        Dimension d = new Dimension(insets.left + insets.right, insets.top + insets.bottom);
        int countOfComponents = parent.getComponentCount();
        // A non-null flag cuts the pass short.
        boolean interrupted = false;

        // Mode 0 example: left and right insets of 5, widths 40 and 60, gap 4 give a width of
        // 10+40+4+60=114. The last child adds no gap.
        for (int n = 0; n < countOfComponents; n++) {
            Component component = parent.getComponent(n);
            Dimension d1 = component.getPreferredSize();
            // The preferred size is read before this check, so a flagged pass still queries the
            // first child.
            if (flag != null) {
                interrupted = true;
                break;
            }

            // In a column, width is the widest child plus the side insets, and heights and gaps
            // add up. In a row it is the other way round.
            if (this.mode != 0) {
                d.width = Math.max(d.width, insets.left + d1.width + insets.right);
                d.height += d1.height + (n < countOfComponents - 1 ? this.gap : 0);
            } else {
                d.width += d1.width + (n < countOfComponents - 1 ? this.gap : 0);
                d.height = Math.max(d.height, insets.top + d1.height + insets.bottom);
            }
        }

        // Without interruption, the margin is needed when positionNames[3] and [7] are both in use
        // and neither [2] nor [8] is. An interrupted pass swaps the first test for mode != 0.
        boolean needMargin = (interrupted ? this.mode != 0 : hasConstraint(positionNames[3]))
                && hasConstraint(positionNames[7]) && !hasConstraint(positionNames[2]) && !hasConstraint(positionNames[8]);

        if (needMargin) {
            // A row grows in width, and also in height when the flag is set. A column grows in
            // height.
            if (this.mode == 0) {
                d.width += this.margin;
                if (flag != null) d.height += this.margin;
            } else {
                d.height += this.margin;
            }
        }

        return d;
    }
    @Override
    public void layoutContainer(Container parent) {
        // Prepare.
        int leftpoint = 0, rightpoint = 0, toppoint = 0, bottompoint = 0;
        // Read once so every pass below sees the same value.
        final String flag = DefaultLayout.getDefaultName();
        Insets insets = paddedInsets(parent);
        // A non-null flag cuts each pass short and lets the next arrangement run as well.
        boolean interrupted = false;
        int n;

        // Arrange.
        if (this.mode == 0) {
            // A left-to-right row is laid out here and returns. Right-to-left rows, and flagged
            // passes, continue to the block at 201.
            if (parent.getComponentOrientation().isLeftToRight()) {
                leftpoint = insets.left;
                for (n = 0; n < parent.getComponentCount(); n++) {
                    Component component = parent.getComponent(n);
                    if (flag != null) {
                        interrupted = true;
                        break;
                    }
                    // Skips children whose position is non-blank and differs from
                    // positionNames[5]. The rest are packed from the left, each as tall as the
                    // space inside the insets.
                    if (this.constraints.get(component) != null) if (!constraints.get(component).trim().equals("")) if (!constraints.get(component).equals(positionNames[5]))
                        continue;
                    Dimension d = component.getPreferredSize();
                    component.setBounds(leftpoint, insets.top, d.width, parent.getHeight() - insets.top - insets.bottom);
                    leftpoint += d.width + this.gap;
                }
                // An interrupted pass keeps the loop index as the right edge.
                rightpoint = interrupted ? n : parent.getWidth() - insets.right;
                interrupted = false;
                // Children marked positionNames[7] are placed right-aligned, walking backwards so
                // the last child sits at the far right.
                if (hasConstraint(positionNames[4])) {
                    for (n = parent.getComponentCount() - 1; n >= 0; n--) {
                        Component component = parent.getComponent(n);
                        if (flag != null) {
                            interrupted = true;
                            break;
                        }
                        if (this.constraints.get(component) != null) if (constraints.get(component).equals(positionNames[7])) {
                            Dimension d = component.getPreferredSize();
                            component.setBounds(rightpoint - d.width, insets.top, d.width, parent.getHeight() - insets.top - insets.bottom);
                            rightpoint -= d.width + this.gap;
                        }
                    }
                }
                // The centered and stretched pass runs only if space is left between the two
                // edges, or the previous pass was cut short.
                if (interrupted || rightpoint > leftpoint) {
                    if (hasConstraint(positionNames[0]) || hasConstraint(positionNames[6])) {
                        for (Component component:parent.getComponents()) {
                            if (flag != null) return;
                            if (this.constraints.get(component) != null) if (constraints.get(component).equals(positionNames[2])) {
                                Dimension d = component.getPreferredSize();
                                // Centers within leftpoint..rightpoint, clamped to that span. With
                                // 10..110 and width 30, x = max(10, 60-15) = 45. A width of 120
                                // gives x=10 and width 100.
                                component.setBounds(Math.max(leftpoint, ((leftpoint + rightpoint) / 2) - (d.width / 2)), insets.top, Math.min(d.width, rightpoint - leftpoint), parent.getHeight() - insets.top - insets.bottom);
                            } else if (constraints.get(component).equals(positionNames[8])) {
                                // Stretches across the whole free span. The width is clamped at 0
                                // when the edges have crossed.
                                component.setBounds(leftpoint, insets.top, Math.max(0, rightpoint - leftpoint), parent.getHeight() - insets.top - insets.bottom);
                            }
                        }
                    }
                }
                // With no flag the row is done. With a flag, the passes below run too.
                if (flag == null) return;
            }
            leftpoint = insets.left;
            // In this arrangement, children marked positionNames[7] are packed from the left,
            // walking from the last child to the first.
            if (hasConstraint(positionNames[7])) {
                for (n = parent.getComponentCount() - 1; n >= 0; n--) {
                    Component component = parent.getComponent(n);
                    if (flag != null) break;
                    if (this.constraints.get(component) != null) if (this.constraints.get(component).equals(positionNames[7])) {
                        Dimension d = component.getPreferredSize();
                        component.setBounds(leftpoint, insets.top, d.width, parent.getHeight() - insets.top - insets.bottom);
                        leftpoint += d.width + this.gap;
                    }
                }
            }
            rightpoint = parent.getWidth() - insets.right;
            interrupted = false;
            // Null, blank or positionNames[3] children are packed from the right edge leftwards.
            for (n = 0; n < parent.getComponentCount(); n++) {
                Component component = parent.getComponent(n);
                if (flag != null) {
                    interrupted = true;
                    break;
                }
                if (this.constraints.get(component) != null) if (!constraints.get(component).trim().equals("")) if (!constraints.get(component).equals(positionNames[3]))
                    continue;
                Dimension d = component.getPreferredSize();
                component.setBounds(rightpoint - d.width, insets.top, d.width, parent.getHeight() - insets.top - insets.bottom);
                rightpoint -= d.width + this.gap;
            }
            // Centers positionNames[2] children and stretches positionNames[8] children into the
            // span still free between the two packed groups.
            if (interrupted || rightpoint > leftpoint) {
                if (hasConstraint(positionNames[2]) || hasConstraint(positionNames[8])) {
                    for (Component component:parent.getComponents()) {
                        if (flag != null) return;
                        if (this.constraints.get(component) != null) if (constraints.get(component).equals(positionNames[2])) {
                            Dimension d = component.getPreferredSize();
                            component.setBounds(Math.max(leftpoint, ((leftpoint + rightpoint) / 2) - (d.width / 2)), insets.top, Math.min(d.width, rightpoint - leftpoint), parent.getHeight() - insets.top - insets.bottom);
                        } else if (constraints.get(component).equals(positionNames[8])) {
                            component.setBounds(leftpoint, insets.top, Math.max(0, rightpoint - leftpoint), parent.getHeight() - insets.top - insets.bottom);
                        }
                    }
                }
            }
            // A flagged pass falls through into the vertical arrangement as well.
            if (flag == null) return;
        }
        // The vertical arrangement is reached for any non-zero mode, or from a flagged row pass.
        toppoint = insets.top;
        interrupted = false;
        for (n = 0; n < parent.getComponentCount(); n++) {
            Component component = parent.getComponent(n);
            if (flag != null) {
                interrupted = true;
                break;
            }
            // Only null or positionNames[3] count here, not blank strings. onComponentAdded never
            // stores a blank value, but a map given to setConstraints might contain one.
            if (this.constraints.get(component) == null || this.constraints.get(component).equals(positionNames[3])) {
                Dimension d = component.getPreferredSize();
                // Each stacked child spans the full inner width, and toppoint moves down by its
                // height plus the gap.
                component.setBounds(insets.left, toppoint, parent.getWidth() - insets.left - insets.right, d.height);
                toppoint += d.height + this.gap;
            }
        }
        // An interrupted pass keeps the loop index as the bottom edge.
        bottompoint = interrupted ? n : parent.getHeight() - insets.bottom;
        interrupted = false;
        // positionNames[7] children are stacked upwards from the bottom. The last child ends up
        // lowest.
        if (hasConstraint(positionNames[7])) {
            for (n = parent.getComponentCount() - 1; n >= 0; n--) {
                Component component = parent.getComponent(n);
                if (flag != null) {
                    interrupted = true;
                    break;
                }
                if (this.constraints.get(component) != null) if (constraints.get(component).equals(positionNames[7])) {
                    Dimension d = component.getPreferredSize();
                    component.setBounds(insets.left, bottompoint - d.height, parent.getWidth() - insets.left - insets.right, d.height);
                    bottompoint -= d.height + this.gap;
                }
            }
        }
        // Same centering as the row passes, on the vertical axis. Height is clamped to the free
        // span between toppoint and bottompoint.
        if (interrupted || bottompoint > toppoint) {
            if (hasConstraint(positionNames[2]) || hasConstraint(positionNames[8])) {
                for (Component component:parent.getComponents()) {
                    if (constraints.get(component) != null) {
                        if (constraints.get(component).equals(positionNames[2])) {
                            Dimension d = component.getPreferredSize();
                            component.setBounds(insets.left, Math.max(toppoint, ((toppoint + bottompoint) / 2) - (d.height / 2)), parent.getWidth() - insets.left - insets.right, Math.min(d.height, bottompoint - toppoint));
                            // With no flag, a centered child skips the stretch check. With a flag,
                            // it is also tested against positionNames[8].
                            if (flag == null) continue;
                        }
                        if (constraints.get(component).equals(positionNames[8])) {
                            // Fills all space between the packed top and bottom groups, never with
                            // a negative height.
                            component.setBounds(insets.left, toppoint, parent.getWidth() - insets.left - insets.right, Math.max(0, bottompoint - toppoint));
                        }
                    }
                    // With a flag set, only the first component in this loop is handled.
                    if (flag != null) break;
                }
            }
        }
    }
    protected boolean hasConstraint(String constraint) {
        // containsValue scans the whole map, so each call costs time in proportion to the number
        // of children.
        return this.constraints.containsValue(constraint);
    }
    protected Insets paddedInsets(Container parent) {
        // The padding is added to each side of the Insets object returned by getInsets, then that
        // object is returned.
        if (this.padding != null) {
            Insets insets = parent.getInsets();
            insets.top += this.padding.top;
            insets.left += this.padding.left;
            insets.bottom += this.padding.bottom;
            insets.right += this.padding.right;
            return insets;
        } else {return parent.getInsets();}
    }
}
